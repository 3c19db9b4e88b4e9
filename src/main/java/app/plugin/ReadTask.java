/*
 * A ComponentStep that only stores its constructor values. Its performStep wraps this step and the
 * task in a CallbackRunnable with code 6 and queues it on ThreadPool.
 */
package app.plugin;

import android.os.Bundle;

import runner.CallbackRunnable;
import app.deps.ComponentInfo;
import app.loader.ComponentStep;
import app.loader.ComponentTask;
import common.ThreadPool;

public final class ReadTask extends ComponentStep {
   public final ComponentState owner;
   public final Bundle args;
   public final ComponentInfo callback;
   public final float ratio;
   public final String name;
   public final String path;

   public ReadTask(ComponentState owner, Bundle args, ComponentInfo callback, float ratio, String name, String path) {
      this.owner = owner;
      this.args = args;
      this.callback = callback;
      this.ratio = ratio;
      this.name = name;
      this.path = path;
   }

   @Override
   public final void performStep(ComponentTask task) {
      // performStep returns before the runnable executes, so no work happens on the calling
      // thread.
      ThreadPool.execute(new CallbackRunnable(6, this, task));
   }
}
