package app.component;

/** A component install or load failure with its error code. */
public final class ComponentException extends Exception {
    public final int code;

    public ComponentException(int code, String message) {
        this(code, message, null);
    }

    public ComponentException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
