/*
 * A Glide transformation that center-crops to the target size, then rounds the corners. Its
 * equals, hashCode and disk cache key all come from the class name and radius, so Glide's caches
 * keep each radius apart.
 */
package com.netease.yunxin.nertc.ui.utils.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops an avatar to fill its view, then rounds its corners by the given radius in pixels. */
public class RoundedCornersCenterCrop extends BitmapTransformation {
    /**
     * The class name as bytes starts the disk cache key, keeping it apart from other
     * transformations' keys.
     */
    private static final byte[] ID = RoundedCornersCenterCrop.class.getName().getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public RoundedCornersCenterCrop(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are rounded on the final visible bitmap; in the
        // other order the crop could cut the rounded corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersCenterCrop && ((RoundedCornersCenterCrop) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same radius gives the same hash, e.g. radius 8 gives the name's
        // hash times 31 plus 8.
        return RoundedCornersCenterCrop.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius goes in as 4 bytes in ByteBuffer's default big-endian order, so radius 8 adds
        // 00 00 00 08 to the key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
