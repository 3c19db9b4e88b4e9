/*
 * A Glide bitmap transformation that first scales the image with fitCenter, keeping its aspect
 * ratio inside outWidth by outHeight, then rounds the fitted bitmap's corners, each by its own
 * radius. The ID string and the four radii feed equals, hashCode and the disk cache key, so
 * Glide's caches keep results with different radii apart.
 */
package com.netease.yunxin.kit.chatkit.ui.view.media;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Fits the image inside the target, then rounds each corner by its own radius. */
public class GranularRoundedCornersWithFitCenter extends BitmapTransformation {
  private static final String ID =
      "com.netease.yunxin.kit.chatkit.ui.view.media.GranularRoundedCornersWithFitCenter";

  private final float topLeft;
  private final float topRight;
  private final float bottomRight;
  private final float bottomLeft;

  public GranularRoundedCornersWithFitCenter(
      float topLeft, float topRight, float bottomRight, float bottomLeft) {
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomRight = bottomRight;
    this.bottomLeft = bottomLeft;
  }

  @Override
  protected Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    // A 400x200 source into a 100x100 target becomes 100x50, and the corners are cut on that
    // 100x50 bitmap, not on the target box.
    Bitmap fitted = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    return TransformationUtils.roundedCorners(pool, fitted, topLeft, topRight, bottomRight, bottomLeft);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof GranularRoundedCornersWithFitCenter)) {
      return false;
    }
    GranularRoundedCornersWithFitCenter other = (GranularRoundedCornersWithFitCenter) o;
    return topLeft == other.topLeft
        && topRight == other.topRight
        && bottomRight == other.bottomRight
        && bottomLeft == other.bottomLeft;
  }

  @Override
  public int hashCode() {
    // Starting from the ID's hash ties the value to this class before the radii's bit patterns are
    // mixed in.
    int hash = ID.hashCode();
    hash = 31 * hash + Float.floatToIntBits(topLeft);
    hash = 31 * hash + Float.floatToIntBits(topRight);
    hash = 31 * hash + Float.floatToIntBits(bottomRight);
    return 31 * hash + Float.floatToIntBits(bottomLeft);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    // Sixteen bytes: each of the four radii as a four-byte float, in the constructor's order.
    messageDigest.update(
        ByteBuffer.allocate(16)
            .putFloat(topLeft)
            .putFloat(topRight)
            .putFloat(bottomRight)
            .putFloat(bottomLeft)
            .array());
  }
}
