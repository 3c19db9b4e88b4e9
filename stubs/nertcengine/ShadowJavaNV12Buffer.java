// Stand-in for the native NV12 crop-and-scale (JavaNV12Buffer's native), which can't be had: the
// crop is scaled to I420 in Java by nearest neighbour.
package nertcengine;

import com.netease.lava.webrtc.JavaNV12Buffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(JavaNV12Buffer.class)
public class ShadowJavaNV12Buffer {
    @Implementation
    protected static void nativeCropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth,
                                             int scaleHeight, ByteBuffer src, int srcWidth, int srcHeight,
                                             int strideY, int sliceHeight, ByteBuffer dstY, int dstStrideY,
                                             ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV) {
        int uvStart = strideY * sliceHeight;
        for (int y = 0; y < scaleHeight; y++) {
            for (int x = 0; x < scaleWidth; x++) {
                // Each output pixel copies one source sample: cropping 640 wide to 320 reads every
                // second column from cropX. WebRTC's native instead averages pixels with libyuv's
                // box filter.
                int sx = cropX + x * cropWidth / scaleWidth;
                int sy = cropY + y * cropHeight / scaleHeight;
                dstY.put(y * dstStrideY + x, src.get(sy * strideY + sx));
                if (x % 2 == 0 && y % 2 == 0) {
                    int uv = uvStart + (sy / 2) * strideY + (sx / 2) * 2;
                    dstU.put((y / 2) * dstStrideU + x / 2, src.get(uv));
                    dstV.put((y / 2) * dstStrideV + x / 2, src.get(uv + 1));
                }
            }
        }
    }
}
