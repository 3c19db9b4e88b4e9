package app.webkit;

/** Process-wide web-core switches. */
public final class TbsGlobals {
    public static boolean enabled = true;
}
