/*
 * Stand-in for the IM server (outside host): the error answer of a request, with the server's
 * error code and a description.
 */
package imserver;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String desc) {
        super(desc);
        this.code = code;
    }
}
