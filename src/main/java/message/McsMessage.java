/*
 * Holds a command push message's command id, response code and content, reports its type as 4105,
 * and prints all three fields for logs.
 */
package message;

import com.heytap.msp.push.mode.BaseMode;

/** A command message (type 4105): which command, its result code and content. */
public final class McsMessage extends BaseMode {
    public final int command;
    public final int responseCode;
    public final String content;

    public McsMessage(int command, int responseCode, String content) {
        this.command = command;
        this.responseCode = responseCode;
        this.content = content;
    }

    @Override
    public int getType() {
        // CallbackEntry type 0 builds these messages, and ReceiverEntry forwards command 12289 to
        // onRegister.
        return 4105;
    }

    @Override
    public String toString() {
        return "CommandMessage{command=" + command + ", responseCode=" + responseCode + ", content='" + content + "'}";
    }
}
