/*
 * Converts frames between the WebRTC VideoFrame and the SDK's NERtcVideoFrame, along with their
 * color matrix and range codes. The two getNeRTCVideoFrame overloads fill a caller-owned
 * NERtcVideoFrame in place, choosing a path by buffer type: textures give a texture id, optionally
 * with I420 pixels read back into the byte array, while I420 and NV21 buffers give pixels.
 * getWebRtcVideoFrame goes the other way. It builds a new frame for pixel formats and rewrites the
 * caller's frame for textures. Each converter returns null on null input, on a too-small array or
 * on any caught exception.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.webrtc.JavaI420Buffer;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.NV21Buffer;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvHelper;

import java.nio.ByteBuffer;

public class VideoFrameUtils {

    /**
     * Codes 0-2 and 4-14 map to constants. 3, negatives and anything above 14 become Unspecified,
     * the same as code 2, so a 3 converted here and back through getIntValueByVideoFrameMatrix
     * comes out as 2.
     */
    public static NERtcVideoFrame.ColorMatrix getColorMatrixByIntValue(int value) {
        if (value == 0) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixRGB;
        } else if (value == 1) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT709;
        } else if (value == 2) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixUnspecified;
        } else if (value == 4) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixFCC;
        } else if (value == 5) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT470BG;
        } else if (value == 6) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixSMPTE170M;
        } else if (value == 7) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixSMPTE240M;
        } else if (value == 8) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixYCOCG;
        } else if (value == 9) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT2020NCL;
        } else if (value == 10) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT2020CL;
        } else if (value == 11) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixSMPTE2085;
        } else if (value == 12) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixCDNCLS;
        } else if (value == 13) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixCDCLS;
        } else if (value == 14) {
            return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT2100ICTCP;
        }
        return NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixUnspecified;
    }

    /**
     * Only 1 and 2 carry meaning; 0 and every other value give Invalid.
     */
    public static NERtcVideoFrame.ColorRange getColorRangeByIntValue(int value) {
        if (value == 0) {
            return NERtcVideoFrame.ColorRange.kNERtcColorRangeInvalid;
        } else if (value == 1) {
            return NERtcVideoFrame.ColorRange.kNERtcColorRangeLimited;
        } else if (value == 2) {
            return NERtcVideoFrame.ColorRange.kNERtcColorRangeFull;
        }
        return NERtcVideoFrame.ColorRange.kNERtcColorRangeInvalid;
    }

    /**
     * Inverts getColorMatrixByIntValue. A null or unmatched constant gives 0, the same code as
     * RGB.
     */
    public static int getIntValueByVideoFrameMatrix(NERtcVideoFrame.ColorMatrix matrix) {

        if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixRGB) {
            return 0;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT709) {
            return 1;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixUnspecified) {
            return 2;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixFCC) {
            return 4;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT470BG) {
            return 5;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixSMPTE170M) {
            return 6;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixSMPTE240M) {
            return 7;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixYCOCG) {
            return 8;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT2020NCL) {
            return 9;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT2020CL) {
            return 10;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixSMPTE2085) {
            return 11;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixCDNCLS) {
            return 12;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixCDCLS) {
            return 13;
        } else if (matrix == NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT2100ICTCP) {
            return 14;
        } else {
            return 0;
        }
    }


    /**
     * Invalid, null and any unmatched constant all give 0.
     */
    public static int getIntValueByVideoFrameRange(NERtcVideoFrame.ColorRange range) {
        if (range == NERtcVideoFrame.ColorRange.kNERtcColorRangeInvalid) {
            return 0;
        } else if (range == NERtcVideoFrame.ColorRange.kNERtcColorRangeLimited) {
            return 1;
        } else if (range == NERtcVideoFrame.ColorRange.kNERtcColorRangeFull) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * This overload reads texture pixels back through a caller-supplied direct buffer. On success
     * it returns the same sinkVideoFrame it received. Format, textureId and data change only in
     * the branch matching the buffer. A buffer matching no branch keeps its old format and data
     * but still gets fresh color fields.
     */
    public static NERtcVideoFrame getNeRTCVideoFrame(VideoFrame frame, boolean isTransToI420, NERtcVideoFrame sinkVideoFrame, ByteBuffer directBuffer) {
        if (frame == null) {
            return null;
        }
        if (sinkVideoFrame == null) {
            return null;
        }

        VideoFrame.Buffer buffer = frame.getBuffer();
        try {
            if (isTransToI420 && buffer instanceof VideoFrame.TextureBuffer) {
                VideoFrame.I420Buffer i420 = buffer.toI420();
                // The array must hold a tightly packed image of width*height*3/2 bytes, which is
                // 460800 for 640x480. The I420 copy is released before each early return.
                if (sinkVideoFrame.data == null ||
                        sinkVideoFrame.data.length < buffer.getWidth() * buffer.getHeight() * 3 / 2) {
                    Logging.e("VideoEffectUtils", "RTCVideoFrame data length illegal");
                    if (i420 != null) {
                        i420.release();
                    }
                    return null;
                }
                if (i420 != null && directBuffer != null) {
                    try {
                        // The buffer is rewound before the copy and again before reading, so the
                        // bulk get starts at index 0. That get reads exactly data.length bytes, so
                        // a smaller directBuffer throws BufferUnderflowException, and the outer
                        // catch turns that into null.
                        directBuffer.position(0);
                        YuvHelper.I420Copy(i420.getDataY(), i420.getStrideY(),
                                i420.getDataU(), i420.getStrideU(),
                                i420.getDataV(), i420.getStrideV(),
                                directBuffer, i420.getWidth(), i420.getHeight());
                        directBuffer.position(0);
                        directBuffer.get(sinkVideoFrame.data);
                    } finally {
                        // This is in finally, so the I420 copy is released even if the copy or the
                        // read throws.
                        i420.release();
                    }
                } else {
                    if (i420 != null) {
                        i420.release();
                    }
                    return null;
                }
                sinkVideoFrame.textureId = ((TextureBufferImpl) buffer).getTextureId();
                sinkVideoFrame.format = NERtcVideoFrame.Format.TEXTURE_OES;
            } else if (buffer instanceof TextureBufferImpl) {
                sinkVideoFrame.textureId = ((TextureBufferImpl) buffer).getTextureId();
                sinkVideoFrame.format = NERtcVideoFrame.Format.TEXTURE_OES;
            } else if (buffer instanceof VideoFrame.I420Buffer) {
                // Sizes use strides, so row padding is copied too. With height 481 and strideY
                // 704, Y takes 338624 bytes and chroma rows round up to 241.
                JavaI420Buffer cpuFrame = (JavaI420Buffer) buffer;
                int i420Height = (cpuFrame.getHeight() + 1) / 2;
                int i420Size = cpuFrame.getHeight() * cpuFrame.getStrideY();
                int uSize = cpuFrame.getStrideU() * i420Height;
                int vSize = cpuFrame.getStrideV() * i420Height;
                if (sinkVideoFrame.data == null ||
                        sinkVideoFrame.data.length < (i420Size + uSize + vSize)) {
                    Logging.e("VideoEffectUtils", "RTCVideoFrame data  length : " + sinkVideoFrame.data.length + " YUV:" + (i420Size + uSize + vSize));
                    return null;
                } else {
                    // The relative gets advance each plane's position. The planes land back to
                    // back in Y, U, V order.
                    cpuFrame.getDataY().get(sinkVideoFrame.data, 0, i420Size);
                    cpuFrame.getDataU().get(sinkVideoFrame.data, i420Size, uSize);
                    cpuFrame.getDataV().get(sinkVideoFrame.data, i420Size + uSize, vSize);
                    sinkVideoFrame.format = NERtcVideoFrame.Format.I420;
                }
            } else if (buffer instanceof NV21Buffer) {
                // data is replaced with whatever getData returns rather than filled, so no size
                // check applies.
                sinkVideoFrame.data = ((NV21Buffer) buffer).getData();
                sinkVideoFrame.format = NERtcVideoFrame.Format.NV21;
            }

            int colorSpaceRange = frame.getColorSpaceRange();
            if (colorSpaceRange == 1) {
                sinkVideoFrame.colorRange = NERtcVideoFrame.ColorRange.kNERtcColorRangeLimited;
            } else if (colorSpaceRange == 2) {
                sinkVideoFrame.colorRange = NERtcVideoFrame.ColorRange.kNERtcColorRangeFull;
            } else {
                sinkVideoFrame.colorRange = NERtcVideoFrame.ColorRange.kNERtcColorRangeInvalid;
            }

            int colorSpaceMatrix = frame.getColorSpaceMatrix();
            // Handling 1 first gives the same result the lookup would, so the matrix equals
            // getColorMatrixByIntValue for every code.
            if (colorSpaceMatrix == 1) {
                sinkVideoFrame.colorMatrix = NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT709;
            } else {
                sinkVideoFrame.colorMatrix = getColorMatrixByIntValue(colorSpaceMatrix);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sinkVideoFrame;
    }

    /**
     * webrtcVideoFrame must be non-null, but only the texture cases use it. NV21 and I420 return a
     * new VideoFrame carrying rotation, timestamp and the range and matrix codes.
     */
    public static VideoFrame getWebRtcVideoFrame(NERtcVideoFrame nertcVideoFrame, VideoFrame webrtcVideoFrame) {
        if (nertcVideoFrame == null) {
            return null;
        }
        if (webrtcVideoFrame == null) {
            return null;
        }
        try {
            // A null format makes this enum switch throw NullPointerException, which the catch
            // turns into a null return.
            switch (nertcVideoFrame.format) {
                case NV21:
                    int width = nertcVideoFrame.width;
                    int height = nertcVideoFrame.height;
                    VideoFrame.Buffer nv21buffer = new NV21Buffer(nertcVideoFrame.data, width, height, null);
                    int range = getIntValueByVideoFrameRange(nertcVideoFrame.colorRange);
                    int matrix = getIntValueByVideoFrameMatrix(nertcVideoFrame.colorMatrix);
                    return new VideoFrame(nv21buffer, nertcVideoFrame.rotation, nertcVideoFrame.timeStamp,
                            range, matrix);
                // Texture cases change the caller's frame in place. Its buffer must be a
                // TextureBufferImpl, and it gets the new id and an OES or RGB type. Rotation,
                // timestamp and color fields are not copied.
                case TEXTURE_OES:
                    ((TextureBufferImpl) webrtcVideoFrame.getBuffer()).setTextureId(nertcVideoFrame.textureId);
                    ((TextureBufferImpl) webrtcVideoFrame.getBuffer()).setType(VideoFrame.TextureBuffer.Type.OES);
                    return webrtcVideoFrame;
                case TEXTURE_RGB:
                    ((TextureBufferImpl) webrtcVideoFrame.getBuffer()).setTextureId(nertcVideoFrame.textureId);
                    ((TextureBufferImpl) webrtcVideoFrame.getBuffer()).setType(VideoFrame.TextureBuffer.Type.RGB);
                    return webrtcVideoFrame;
                case I420:
                    // Expects tightly packed planes with chroma dimensions rounded up. For
                    // 641x481, Y is 308321 bytes and U and V are 321*241 = 77361 each, 463043 in
                    // total.
                    int widthFrame = nertcVideoFrame.width;
                    int heightFrame = nertcVideoFrame.height;
                    int chromaHeight = (heightFrame + 1) / 2;
                    int sizeY = heightFrame * widthFrame;
                    int sizeU = ((widthFrame + 1) / 2) * chromaHeight;
                    int sizeV = ((widthFrame + 1) / 2) * chromaHeight;
                    int totalSize = sizeY + sizeU + sizeV;
                    if (nertcVideoFrame.data == null ||
                            nertcVideoFrame.data.length < totalSize) {
                        Logging.e("VideoEffectUtils", "RTCVideoFrame data length: " + nertcVideoFrame.data.length + " i420 buffer length: " + (totalSize));
                        return null;
                    } else {
                        // Planes are read from data at offsets 0, sizeY and sizeY+sizeU into a
                        // newly allocated buffer.
                        JavaI420Buffer i420Buffer = JavaI420Buffer.allocate(widthFrame, heightFrame);
                        i420Buffer.getDataY().put(nertcVideoFrame.data, 0, sizeY);
                        i420Buffer.getDataU().put(nertcVideoFrame.data, sizeY, sizeU);
                        i420Buffer.getDataV().put(nertcVideoFrame.data, sizeY + sizeU, sizeV);
                        int rangeInt = getIntValueByVideoFrameRange(nertcVideoFrame.colorRange);
                        int matrixInt = getIntValueByVideoFrameMatrix(nertcVideoFrame.colorMatrix);
                        return new VideoFrame(i420Buffer, nertcVideoFrame.rotation, nertcVideoFrame.timeStamp,
                                rangeInt, matrixInt);
                    }
                default:
                    Logging.w("VideoFrameUtils", "VideoFrame format:" + nertcVideoFrame.format);
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception.
        return null;
    }

    /**
     * This overload copies readback pixels row by row with copyPlane. Its texture branches also
     * set rotation, timestamp, size and transform matrix, which the other overload leaves unset.
     */
    public static NERtcVideoFrame getNeRTCVideoFrame(VideoFrame frame, boolean isTransToI420, NERtcVideoFrame sinkVideoFrame) {
        if (frame == null) {
            return null;
        }
        if (sinkVideoFrame == null) {
            return null;
        }

        VideoFrame.Buffer buffer = frame.getBuffer();
        try {
            if (isTransToI420 && buffer instanceof VideoFrame.TextureBuffer) {
                int i420Width;
                int i420Height;
                VideoFrame.I420Buffer i420 = buffer.toI420();
                int chromaHeight = (i420.getHeight() + 1) / 2;
                // Despite the names, these hold plane sizes: i420Width is the strided Y size and
                // i420Height the strided U size. At 640x480 with strides 640 and 320 they are
                // 307200 and 76800, totalling 460800, equal to byteLength, so the strided sizes
                // stay.
                i420Width = i420.getHeight() * i420.getStrideY();
                i420Height = chromaHeight * i420.getStrideU();
                int chromaSize = chromaHeight * i420.getStrideV();
                int byteLength = i420.getWidth() * i420.getHeight() * 3 / 2;
                // Fall back to tightly packed plane sizes when the strided layout does not fit
                if (sinkVideoFrame.data == null ||
                        byteLength < (i420Width + i420Height + chromaSize)) {
                    // With strides 704 and 352 at 640x480, the strided total of 506880 exceeds
                    // 460800, so the sizes become 307200 and 76800 per chroma plane. A null data
                    // array also lands here.
                    i420Width = i420.getWidth() * i420.getHeight();
                    i420Height = i420.getWidth() * i420.getHeight() / 4;
                    chromaSize = i420.getWidth() * i420.getHeight() / 4;
                }
                // copyPlane turns each size into rows of the given width, so packed chroma of
                // 76800 bytes at width 320 reads 240 rows and skips the stride padding.
                if (sinkVideoFrame.data != null && sinkVideoFrame.data.length >= (i420Width + i420Height + chromaSize)) {
                    int chromaWidth = (i420.getWidth() + 1) / 2;
                    copyPlane(i420.getDataY(), i420.getStrideY(), i420.getWidth(), sinkVideoFrame.data, 0, i420Width);
                    copyPlane(i420.getDataU(), i420.getStrideU(), chromaWidth, sinkVideoFrame.data, i420Width, i420Height);
                    copyPlane(i420.getDataV(), i420.getStrideV(), chromaWidth, sinkVideoFrame.data, i420Width + i420Height, chromaSize);
                    i420.release();
                    sinkVideoFrame.textureId = ((TextureBufferImpl) buffer).getTextureId();
                    sinkVideoFrame.format = NERtcVideoFrame.Format.TEXTURE_OES;
                } else {
                    i420.release();
                    Logging.e("VideoEffectUtils", "RTCVideoFrame data  length : " + sinkVideoFrame.data.length + " YUV:" + (i420Width + i420Height + chromaSize));
                    return null;
                }
            } else if (buffer instanceof TextureBufferImpl) {
                sinkVideoFrame.textureId = ((TextureBufferImpl) buffer).getTextureId();
                // OES stays TEXTURE_OES, and every other texture type is reported as TEXTURE_RGB.
                sinkVideoFrame.format = ((TextureBufferImpl) buffer).getType() == VideoFrame.TextureBuffer.Type.OES ? NERtcVideoFrame.Format.TEXTURE_OES : NERtcVideoFrame.Format.TEXTURE_RGB;
                sinkVideoFrame.rotation = frame.getRotation();
                sinkVideoFrame.timeStamp = frame.getTimestampNs();
                sinkVideoFrame.width = frame.getBuffer().getWidth();
                sinkVideoFrame.height = frame.getBuffer().getHeight();
                sinkVideoFrame.transformMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(((TextureBufferImpl) buffer).getTransformMatrix());

            } else if (buffer instanceof VideoFrame.WrapTextureBuffer) {
                // Wrapped textures are labeled TEXTURE_RGB without checking any type.
                sinkVideoFrame.textureId = ((VideoFrame.WrapTextureBuffer) buffer).getTextureId();
                sinkVideoFrame.format = NERtcVideoFrame.Format.TEXTURE_RGB;
                sinkVideoFrame.rotation = frame.getRotation();
                sinkVideoFrame.timeStamp = frame.getTimestampNs();
                sinkVideoFrame.width = frame.getBuffer().getWidth();
                sinkVideoFrame.height = frame.getBuffer().getHeight();
                sinkVideoFrame.transformMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(((VideoFrame.WrapTextureBuffer) buffer).getTransformMatrix());

            } else if (buffer instanceof VideoFrame.I420Buffer) {
                // This overload casts only to the I420Buffer interface. Sizes are strided, as in
                // the other overload.
                VideoFrame.I420Buffer cpuFrame = (VideoFrame.I420Buffer) buffer;
                int i420Height = (cpuFrame.getHeight() + 1) / 2;
                int i420Size = cpuFrame.getHeight() * cpuFrame.getStrideY();
                int uSize = cpuFrame.getStrideU() * i420Height;
                int vSize = cpuFrame.getStrideV() * i420Height;
                if (sinkVideoFrame.data == null ||
                        sinkVideoFrame.data.length < (i420Size + uSize + vSize)) {
                    Logging.e("VideoEffectUtils", "RTCVideoFrame data  length : " + sinkVideoFrame.data.length + " YUV:" + (i420Size + uSize + vSize));
                    return null;
                } else {
                    cpuFrame.getDataY().get(sinkVideoFrame.data, 0, i420Size);
                    cpuFrame.getDataU().get(sinkVideoFrame.data, i420Size, uSize);
                    cpuFrame.getDataV().get(sinkVideoFrame.data, i420Size + uSize, vSize);
                    sinkVideoFrame.format = NERtcVideoFrame.Format.I420;
                }
            } else if (buffer instanceof NV21Buffer) {
                sinkVideoFrame.data = ((NV21Buffer) buffer).getData();
                sinkVideoFrame.format = NERtcVideoFrame.Format.NV21;
            }

            int colorSpaceRange = frame.getColorSpaceRange();
            if (colorSpaceRange == 1) {
                sinkVideoFrame.colorRange = NERtcVideoFrame.ColorRange.kNERtcColorRangeLimited;
            } else if (colorSpaceRange == 2) {
                sinkVideoFrame.colorRange = NERtcVideoFrame.ColorRange.kNERtcColorRangeFull;
            } else {
                sinkVideoFrame.colorRange = NERtcVideoFrame.ColorRange.kNERtcColorRangeInvalid;
            }

            int colorSpaceMatrix = frame.getColorSpaceMatrix();
            if (colorSpaceMatrix == 1) {
                sinkVideoFrame.colorMatrix = NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT709;
            } else {
                sinkVideoFrame.colorMatrix = getColorMatrixByIntValue(colorSpaceMatrix);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sinkVideoFrame;
    }

    /**
     * Copies size bytes from a strided plane, width bytes per row. Each step seeks to the next row
     * from the starting position, and the last chunk is cut short. Example: width 4, stride 8 and
     * size 10 reads 4 bytes at base, 4 at base+8 and 2 at base+16. The source position is left
     * past the last chunk, and a width of 0 throws ArithmeticException.
     */
    private static void copyPlane(ByteBuffer src, int stride, int width, byte[] dst, int offset, int size) {
        int base = src.position();
        for (int done = 0; done < size; done += width) {
            src.position(base + (done / width) * stride);
            src.get(dst, offset + done, Math.min(width, size - done));
        }
    }
}
