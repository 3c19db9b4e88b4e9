/*
 * Builds a V2 team read receipt from a V1 team ack, carrying over the team as a conversation id,
 * the message id, the ack and unack counts and the new reader account.
 */
package com.netease.nimlib.v2.l.a;

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;

/** V1 team ack info to the V2 team read receipt. */
public class TeamReceiptConverter {
    public static V2NIMTeamMessageReadReceipt toV2Receipt(TeamMsgAckInfo info) {
        // The team id is turned into a team conversation id, and the third argument is passed as
        // null.
        return new V2NIMTeamMessageReadReceipt(V2NIMConversationIdUtil.teamConversationId(info.getTeamId()),
                info.getMsgId(), null, info.getAckCount(), info.getUnAckCount(), info.getNewReaderAccount());
    }
}
