/*
 * A ComponentStep that also stores an UpdateEngine and a tag. Its performStep queues a
 * CallbackRunnable with code 7 carrying this step and the task on ThreadPool.
 */
package app.plugin;

import android.os.Bundle;

import runner.CallbackRunnable;
import app.engine.UpdateEngine;
import app.loader.ComponentStep;
import app.loader.ComponentTask;
import common.ThreadPool;

public final class WriteTask extends ComponentStep {
   public final ComponentState owner;
   public final UpdateEngine source;
   public final Bundle args;
   public final String name;
   public final float ratio;
   public final String path;
   public final String tag;

   public WriteTask(ComponentState owner, UpdateEngine source, Bundle args, String name, float ratio, String path, String tag) {
      this.owner = owner;
      this.source = source;
      this.args = args;
      this.name = name;
      this.ratio = ratio;
      this.path = path;
      this.tag = tag;
   }

   @Override
   public final void performStep(ComponentTask task) {
      // Returns as soon as the runnable is queued, so the caller cannot assume the step has
      // finished when this call returns.
      ThreadPool.execute(new CallbackRunnable(7, this, task));
   }
}
