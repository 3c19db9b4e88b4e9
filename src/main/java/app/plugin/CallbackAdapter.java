/*
 * Adapts all three BaseCallback events (progress, error and completion) to one of two receivers
 * chosen by the same kind code.
 */
package app.plugin;

import android.os.Bundle;

import core.ResultCallback;
import app.deps.DepsManifest;
import common.BaseCallback;

// kind 0 forwards to a ComponentState (with a Bundle as listener), any other kind to a ResultCallback.
public final class CallbackAdapter extends BaseCallback {
   public final Object owner;
   /**
    * Holds a Bundle when kind is 0 and a ResultCallback otherwise. Owner is read only on the kind
    * 0 path.
    */
   public final Object listener;
   public final int kind;

   public CallbackAdapter(int kind, Object owner, Object listener) {
      this.kind = kind;
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void onProgressChanged(int completed, int total) {
      switch (kind) {
         case 0:
            ((ComponentState)owner).reportProgress(total, 0, 20);
            break;
         default:
            ((ResultCallback)listener).onProgressChanged(completed, total);
      }
   }

   @Override
   public final void onError(int code, String msg, Throwable e) {
      switch (kind) {
         case 0:
            ((ComponentState)owner).reportError(code, msg, e);
            break;
         default:
            ((ResultCallback)listener).onError(code, msg);
      }
   }

   @Override
   public final void onCompleted(Object result) {
      switch (kind) {
         case 0:
            ((ComponentState)owner).handleManifest((Bundle)listener, (DepsManifest) result);
            break;
         default:
            ((ResultCallback)listener).onCompleted((Void) result);
      }
   }
}
