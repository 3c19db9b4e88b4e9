package com.netease.nimlib.n;

import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.notification.MessageImpl;

/** Per-message steps of the V2 layer, chosen by kind. Kind 26: load whether the team read receipt was sent. */
public class MessageStep implements CollectionHelper.ElementCallback {
    private final int kind;

    public MessageStep(int kind) {
        this.kind = kind;
    }

    @Override
    public void callback(Object obj) {
        switch (kind) {
            case 26:
                MessageImpl message = (MessageImpl) obj;
                if (!message.hasSendAck() && MsgDBHelper.hasSendTeamMsgAck(message.getMessageClientId())) {
                    message.setHasSendAck(true);
                }
                break;
            default:
                break;
        }
    }
}
