package receiver;

import com.heytap.msp.push.callback.ICallBackResultService;

import message.McsMessage;
import push.PushRegistry;

/** Type 0 hands command results to the app's push callback; type 1 data messages to the app's service. */
public final class ReceiverEntry extends ReceiverBase {
    public final int type;

    public ReceiverEntry(int type) {
        this.type = type;
    }

    public void deliver(McsMessage message) {
        Object callback = PushRegistry.state.pushCallback;
        if (callback instanceof ICallBackResultService) {
            ((ICallBackResultService) callback).onRegister(message.responseCode, message.content);
        }
    }
}
