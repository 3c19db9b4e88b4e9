package w;

/** Why an image request failed: the served Glide library's exception, with its message. */
public final class ImageLoadException extends Exception {
    public ImageLoadException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
