// Stand-in for the engine's native pixel converter (LiteYuvHelper's natives), which can't be had:
// RGBA and NV21 become I420 in Java (BT.601 for RGBA).
package nertcengine;

import com.netease.yunxin.lite.util.LiteYuvHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LiteYuvHelper.class)
public class ShadowLiteYuvHelper {
    private static final int FORMAT_NV21 = 2;

    @Implementation
    protected static void nativeToI420(byte[] src, int srcFormat, int width, int height, byte[] dst) {
        int ySize = width * height;
        int chromaWidth = (width + 1) / 2;
        int chromaSize = chromaWidth * ((height + 1) / 2);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                boolean chroma = row % 2 == 0 && col % 2 == 0;
                int c = (row / 2) * chromaWidth + col / 2;
                if (srcFormat == FORMAT_NV21) {
                    dst[row * width + col] = src[row * width + col];
                    if (chroma) {
                        int vu = ySize + (row / 2) * width + (col / 2) * 2;
                        dst[ySize + c] = src[vu + 1];
                        dst[ySize + chromaSize + c] = src[vu];
                    }
                } else {
                    int p = (row * width + col) * 4;
                    int r = src[p] & 0xff;
                    int g = src[p + 1] & 0xff;
                    int b = src[p + 2] & 0xff;
                    dst[row * width + col] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    if (chroma) {
                        dst[ySize + c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                        dst[ySize + chromaSize + c] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    }
                }
            }
        }
    }
}
