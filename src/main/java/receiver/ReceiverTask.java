/*
 * Runs one of two jobs chosen by kind, with loosely typed fields whose meaning depends on that
 * kind. Kind 2 performs a component load inline on whatever thread runs it, and every other kind
 * delivers an OPPO data message to the app's callback service.
 */
package receiver;

import android.content.Context;
import android.os.Bundle;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;

import core.ResultCallback;
import lorritra.impl.ComponentLoadTask;
import lorritra.impl.OneManagerImpl;

/**
 * Kind 0 hands an OPPO data message to the app's callback service; kind 2 runs a synchronous
 * component load on the loader thread.
 */
public final class ReceiverTask implements Runnable {
    public final Object owner;
    public final Object item;
    public final Object context;
    public final Object callback;
    public final int kind;

    public ReceiverTask(Object owner, Object item, Object context, Object callback, int kind) {
        this.owner = owner;
        this.item = item;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // For kind 2 the fields are the OneManagerImpl, the component name, the Bundle and the
            // ResultCallback.
            new ComponentLoadTask((OneManagerImpl) owner, (String) item, (Bundle) context, (ResultCallback) callback, 0).run();
            return;
        }
        ((IDataMessageCallBackService) callback).processMessage((Context) context, (DataMessage) item);
    }
}
