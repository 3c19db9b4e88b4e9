package receiver;

import com.heytap.msp.push.callback.ICallBackResultService;

import message.McsMessage;
import push.PushRegistry;

/** Type 0 hands the register command's result to the app's push callback; type 1 data messages to the app's service. */
public final class ReceiverEntry extends ReceiverBase {
    public final int type;

    public ReceiverEntry(int type) {
        this.type = type;
    }

    /** Only the result of the register command (12289) goes to onRegister, the one callback here. */
    public void deliver(McsMessage message) {
        Object callback = PushRegistry.state.pushCallback;
        if (callback instanceof ICallBackResultService && message.command == 12289) {
            ((ICallBackResultService) callback).onRegister(message.responseCode, message.content);
        }
    }
}
