/*
 * Describes a GL texture frame: its id, type, size and the transform that maps it to frame
 * coordinates. Buffers derived through applyTransformMatrix share the texture and keep their
 * parent retained until they are released. toI420 hands conversion to the YuvConverter, on the
 * given handler's thread when one is set.
 */
package com.netease.lava.webrtc;

import android.graphics.Matrix;
import android.os.Handler;

/** A GL texture frame; toI420() reads it back through the YuvConverter on the GL thread. */
public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private Type type;
    private int id;
    private final Matrix transformMatrix;
    private final Handler toI420Handler;
    private final YuvConverter yuvConverter;
    private final RefCountDelegate refCountDelegate;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix,
                             Handler toI420Handler, YuvConverter yuvConverter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.toI420Handler = toI420Handler;
        this.yuvConverter = yuvConverter;
        // The count starts at one for the creator; the callback, which may be null, runs when the
        // count drops to zero.
        this.refCountDelegate = new RefCountDelegate(releaseCallback);
    }

    @Override
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    public void setTextureId(int id) {
        this.id = id;
    }

    @Override
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** The same texture sampled through an extra transform, at the given size. */
    public TextureBufferImpl applyTransformMatrix(Matrix transform, int newWidth, int newHeight) {
        Matrix combined = new Matrix(transformMatrix);
        // preConcat makes the new transform act first, before the parent's own transform.
        combined.preConcat(transform);
        // The child holds one reference to the parent, which the child's release callback drops,
        // so the parent stays retained while the child is in use.
        retain();
        return new TextureBufferImpl(newWidth, newHeight, type, id, combined, toI420Handler, yuvConverter,
                this::release);
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        if (yuvConverter == null) {
            return null;
        }
        // Without a handler, the conversion runs on the calling thread.
        if (toI420Handler == null) {
            return yuvConverter.convert(this);
        }
        // Otherwise it runs on the handler's thread ahead of that thread's queue, and the caller
        // blocks until the result is ready.
        return ThreadUtils.invokeAtFrontUninterruptibly(toI420Handler, () -> yuvConverter.convert(this));
    }

    @Override
    public void retain() {
        refCountDelegate.retain();
    }

    @Override
    public void release() {
        refCountDelegate.release();
    }
}
