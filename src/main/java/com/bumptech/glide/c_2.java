package com.bumptech.glide;

/**
 * The push SDK's reading of the hidden push-type extra. The hidden value stays hidden (not
 * decoded), so no type is read and MessageTask takes its unknown-type path.
 */
public final class c_2 {
    public static String j(String hidden) {
        return null;
    }
}
