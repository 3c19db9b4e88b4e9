/*
 * Turns a push intent's extras into a message object. Parser type 0 builds an McsMessage from the
 * command, code and content extras, and every other type builds a DataMessage stamped with the
 * requested message type.
 */
package parser;

import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import message.McsMessage;

/** Type 0 parses command messages (4105), type 1 data messages, from the intent's extras. */
public final class CallbackEntry extends CallbackBase {
    public final int type;

    public CallbackEntry(int type) {
        this.type = type;
    }

    @Override
    public BaseMode parseMessage(Intent intent, int messageType) {
        // Branches on the parser's own type, not on messageType; type 0 ignores messageType
        // entirely.
        if (type == 0) {
            // Missing command or code extras become -1, and missing content becomes null.
            return new McsMessage(intent.getIntExtra("command", -1), intent.getIntExtra("code", -1), intent.getStringExtra("content"));
        }
        // Any missing string extra is stored as null on the DataMessage.
        DataMessage message = new DataMessage();
        message.setMessageType(messageType);
        message.setGlobalId(intent.getStringExtra("globalID"));
        message.setTaskID(intent.getStringExtra("taskID"));
        message.setContent(intent.getStringExtra("content"));
        message.setStatisticsExtra(intent.getStringExtra("statistics_extra"));
        message.setDataExtra(intent.getStringExtra("data_extra"));
        return message;
    }
}
