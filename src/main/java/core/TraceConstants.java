package core;

/** Trace level of the component loader's begin/end marks. */
public final class TraceConstants {
    public static int level = 1;
}
