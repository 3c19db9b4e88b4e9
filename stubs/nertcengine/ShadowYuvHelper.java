// Stand-in for the native pixel-copy helpers (YuvHelper's natives in libnertc_sdk), which can't be
// had: the plane copies are done in Java with the same strides.
package nertcengine;

import com.netease.lava.webrtc.YuvHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(YuvHelper.class)
public class ShadowYuvHelper {
    @Implementation
    protected static void copyPlane(ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst.put(row * dstStride + col, src.get(row * srcStride + col));
            }
        }
    }

    /** Packs the three planes tightly into dst: Y, then U, then V. */
    @Implementation
    protected static void I420Copy(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV,
                                   int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int base = dst.position();
        copyPlane(srcY, srcStrideY, slice(dst, base), width, width, height);
        copyPlane(srcU, srcStrideU, slice(dst, base + width * height), chromaWidth, chromaWidth, chromaHeight);
        copyPlane(srcV, srcStrideV, slice(dst, base + width * height + chromaWidth * chromaHeight), chromaWidth,
                chromaWidth, chromaHeight);
    }

    /** Y tightly packed, then the chroma rows with U and V interleaved. */
    @Implementation
    protected static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV,
                                     int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int base = dst.position();
        copyPlane(srcY, srcStrideY, slice(dst, base), width, width, height);
        int uv = base + width * height;
        for (int row = 0; row < (height + 1) / 2; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                dst.put(uv + row * chromaWidth * 2 + col * 2, srcU.get(row * srcStrideU + col));
                dst.put(uv + row * chromaWidth * 2 + col * 2 + 1, srcV.get(row * srcStrideV + col));
            }
        }
    }

    private static ByteBuffer slice(ByteBuffer buffer, int offset) {
        ByteBuffer duplicate = buffer.duplicate();
        duplicate.position(offset);
        return duplicate.slice();
    }

    @Implementation
    protected static void Android420ToI420(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                           ByteBuffer srcV, int srcStrideV, int srcPixelStrideUv, ByteBuffer dstY,
                                           ByteBuffer dstU, ByteBuffer dstV, int width, int height) {
        copyPlane(srcY, srcStrideY, dstY, width, width, height);
        int chromaWidth = (width + 1) / 2;
        for (int row = 0; row < (height + 1) / 2; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                dstU.put(row * chromaWidth + col, srcU.get(row * srcStrideU + col * srcPixelStrideUv));
                dstV.put(row * chromaWidth + col, srcV.get(row * srcStrideV + col * srcPixelStrideUv));
            }
        }
    }
}
