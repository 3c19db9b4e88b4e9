package com.bumptech.glide;

/**
 * The push SDK's reading of the push-type extra: data that the OPPO push service sends, read as
 * sent (the tree holds no decoder of the service's encoding).
 */
public final class c_2 {
    public static String j(String value) {
        return value;
    }
}
