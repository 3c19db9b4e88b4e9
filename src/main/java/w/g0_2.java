package w;

/** Why an image request failed: the served Glide library's exception, with its message. */
public final class g0_2 extends Exception {
    public g0_2(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
