/*
 * Static helpers for deciding whether and how to use an Android MediaCodec. They check a codec's
 * advertised capabilities against a wanted bitrate, size and frame rate, pick a color format, and
 * return codec parameter maps. They also keep process-wide counts of open encoders and decoders
 * per codec name, in two static maps guarded by a single lock. checkCodecInstances compares the
 * count against the platform limit, addCodecInstances and removeCodecInstances move it up and
 * down, and cleanCodecInstances resets one direction. Every shown access to the maps is
 * synchronized on codecInstanceLock.
 */
package com.netease.lava.webrtc;

import android.media.MediaCodecInfo;
import android.os.Build;
import android.util.Range;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

class MediaCodecUtils {
    private MediaCodecUtils() {
    }

    private static final String TAG = "MediaCodecUtils";

    // Prefixes for supported media codecs.
    static final String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {
            "OMX.google.",
            "OMX.SEC."};

    /**
     * Codec names are tested against IMG_PREFIX, HISI_PREFIX and K3_PREFIX with a case-sensitive
     * startsWith in selectColorFormat.
     */
    static final String QCOM_PREFIX = "OMX.qcom.";
    static final String HISI_PREFIX = "OMX.hisi.";
    static final String AMLOGIC_PREFIX = "OMX.amlogic.";
    static final String EXYNOS_PREFIX = "OMX.Exynos.";
    static final String INTEL_PREFIX = "OMX.Intel.";
    static final String NVIDIA_PREFIX = "OMX.Nvidia.";
    static final String MTK_PREFIX = "OMX.MTK.";
    static final String RK_PREFIX = "OMX.rk.";
    static final String MS_PREFIX = "OMX.MS.";
    static final String K3_PREFIX = "OMX.k3.";
    static final String IMG_PREFIX = "OMX.IMG.TOPAZ.";

    /**
     * Vendor color format codes compared as raw ints with capabilities.colorFormats. They are
     * listed in DECODER_COLOR_FORMATS, and the last one also in ENCODER_COLOR_FORMATS.
     */
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka = 0x7FA30C02;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;
    static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;
    static final int COLOR_HISENSE_S7_FormatYUV420SemiPlanar_NV21 = 47;

    /**
     * Key is the codec name, value is the live instance count. A missing key counts as zero.
     */
    static Map<String, Integer> currentEncodeInstancesMap = new HashMap<String, Integer>();
    static Map<String, Integer> currentDecodeInstancesMap = new HashMap<String, Integer>();

    /**
     * Shared by all counter methods. Java monitors are reentrant, so checkCodecInstances can call
     * getCodecInstances while already holding it.
     */
    static Object codecInstanceLock = new Object();

    /**
     * 判断硬件是否支持当前的硬编码码率
     *
     * @return true 表示硬件支持
     * <p>
     * capabilities.getVideoCapabilities().getBitrateRange()
     */
    public static boolean checkBitrate(MediaCodecInfo.CodecCapabilities capabilities, int bitRate) {
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
        // A null here means the codec is not a video codec, so the bitrate is rejected.
        if (videoCapabilities == null) {
            Logging.w(TAG, "VideoCapabilities is NULL");
            return false;
        }
        Range<Integer> bitrateRange = videoCapabilities.getBitrateRange();
        // A missing range is treated as no limit, and any bitrate passes.
        if (bitrateRange == null) {
            Logging.w(TAG, "bitrateRange is NULL");
            return true;
        }
        // Range.contains includes both ends. With a range of [64000, 20000000], 20000000 passes
        // and 30000000 fails.
        if (bitrateRange.contains(bitRate))
            return true;
        return false;
    }

    /**
     * 判断硬件是否支持当前的硬编码最大数
     *
     * @return true 表示硬件支持
     */
    public static boolean checkCodecInstances(MediaCodecInfo.CodecCapabilities capabilities, boolean isEncoder, String codecName) {
        synchronized (codecInstanceLock) {
            String logTag = isEncoder ? "[encoder] " : "[decoder] ";
            // With null capabilities the limit is unknown and the check passes. With a limit of 2
            // and 2 instances counted, it fails.
            if (capabilities != null) {
                int maxInstances = capabilities.getMaxSupportedInstances();
                int currentInstances = MediaCodecUtils.getCodecInstances(isEncoder, codecName);
                // The check and the later addCodecInstances are separate calls, each taking the
                // lock on its own.
                if (currentInstances >= maxInstances) {
                    Logging.w(TAG, logTag + "checkCodecInstances: currentInstances: " + currentInstances + " is out of range, maxInstances is " + maxInstances);
                    return false;
                }
            }
            return true;
        }
    }

    public static void addCodecInstances(boolean isEncoder, String codecName) {
        synchronized (codecInstanceLock) {
            String logTag = isEncoder ? "[encoder] " : "[decoder] ";
            Map<String, Integer> currentInstancesMap = isEncoder ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            // A null codec name is ignored, so no count is kept for it.
            if (currentInstancesMap != null && codecName != null) {
                int currentCodecInstancesCount = 0;
                if (currentInstancesMap.containsKey(codecName)) {
                    currentCodecInstancesCount = currentInstancesMap.get(codecName);
                }

                // The first add for a name stores 1.
                currentCodecInstancesCount++;

                currentInstancesMap.put(codecName, currentCodecInstancesCount);
                Logging.i(TAG, logTag + "addCodecInstances-done: currentCodecInstancesCount: " + currentCodecInstancesCount);
            }
        }
    }

    public static int getCodecInstances(boolean isEncoder, String codecName) {
        synchronized (codecInstanceLock) {
            Map<String, Integer> currentInstancesMap = isEncoder ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            if (currentInstancesMap != null && codecName != null) {
                int currentCodecInstancesCount = 0;
                if (currentInstancesMap.containsKey(codecName)) {
                    currentCodecInstancesCount = currentInstancesMap.get(codecName);
                }

                return currentCodecInstancesCount;
            }
            return 0;
        }
    }

    public static void removeCodecInstances(boolean isEncoder, String codecName) {
        synchronized (codecInstanceLock) {
            String logTag = isEncoder ? "[encoder] " : "[decoder] ";
            Map<String, Integer> currentInstancesMap = isEncoder ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            if (currentInstancesMap != null && codecName != null) {
                int currentCodecInstancesCount = 0;
                if (currentInstancesMap.containsKey(codecName)) {
                    currentCodecInstancesCount = currentInstancesMap.get(codecName);
                }

                // Nothing to remove leaves no key behind, and the log below then prints -1. A
                // count of 1 is decremented to 0 and its key stays in the map.
                if (currentCodecInstancesCount < 1) {
                    Logging.w(TAG, logTag + "Can not remove Codec Instance,because currentCodecInstancesCount: " + currentCodecInstancesCount);
                    currentInstancesMap.remove(codecName);
                } else {
                    currentInstancesMap.put(codecName, currentCodecInstancesCount - 1);
                }

                Logging.i(TAG, logTag + "removeCodecInstances-done: currentCodecInstancesCount: " + (currentCodecInstancesCount - 1));
            }
        }
    }

    public static void cleanCodecInstances(boolean isEncoder) {
        synchronized (codecInstanceLock) {
            Map<String, Integer> currentInstancesMap = isEncoder ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            // Clears every count for encoders or for decoders, whatever codecs are still open.
            if (currentInstancesMap != null)
                currentInstancesMap.clear();
        }
    }

    /**
     * 获取硬件支持的最大硬编码实例数
     *
     * @return 最大的实例数。
     */
    public static int getMaxSupportedInstances(MediaCodecInfo.CodecCapabilities capabilities) {
        // capabilities 为空时返回足够大的值
        int maxInstances = Integer.MAX_VALUE;
        if (capabilities == null)
            return maxInstances;
        maxInstances = capabilities.getMaxSupportedInstances();
        return maxInstances;
    }

    /**
     * 判断硬件是否支持当前的硬编码大小
     *
     * @return true 表示硬件支持
     */
    public static boolean checkSize(MediaCodecInfo.CodecCapabilities capabilities, int width, int height, int frameRate) {
        // Used only in the warning log.
        int SDK_INT = Build.VERSION.SDK_INT;
        // capabilities must be non-null because it is dereferenced with no check.
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
        if (videoCapabilities == null) {
            Logging.w(TAG, "VideoCapabilities is NULL");
            return false;
        }
        // Both orientations are tried, so 720x1280 is accepted by a codec that reports only
        // 1280x720 as supported.
        if (videoCapabilities.isSizeSupported(width, height) || videoCapabilities.isSizeSupported(height, width))
            return true;

        Logging.w(TAG, "checkSize：Size not Supported width:" + width + " height:" + height + " SDK_INT: " + SDK_INT);
        return false;
    }

    /**
     * 判断硬件是否支持当前的硬编码帧率
     *
     * @return true 表示硬件支持
     */
    public static boolean checkFrameRate(MediaCodecInfo.CodecCapabilities capabilities, int frameRate) {
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
        if (videoCapabilities == null) {
            Logging.w(TAG, "VideoCapabilities is NULL");
            return false;
        }
        // Same null rules as checkBitrate: no video capabilities rejects the frame rate, and no
        // reported range accepts it.
        Range<Integer> frameRateRange = videoCapabilities.getSupportedFrameRates();
        if (frameRateRange == null) {
            Logging.w(TAG, "frameRateRange is NULL");
            return true;
        }
        if (frameRateRange.contains(frameRate))
            return true;
        return false;
    }

    public static void printMetadata(MediaCodecInfo.CodecCapabilities capabilities) {
        // Needs a video codec's capabilities, because getVideoCapabilities() is dereferenced
        // directly before any null check. Only the four ranges are null-checked, and the result is
        // logged, never returned.
        Range<Integer> details = capabilities.getVideoCapabilities().getSupportedWidths();
        Range<Integer> details2 = capabilities.getVideoCapabilities().getSupportedHeights();
        Range<Integer> details3 = capabilities.getVideoCapabilities().getSupportedFrameRates();
        Range<Integer> details4 = capabilities.getVideoCapabilities().getBitrateRange();
        if (null != details && details2 != null && details3 != null && details4 != null) {
            int widthAlignment = capabilities.getVideoCapabilities().getWidthAlignment();
            int heightAlignment = capabilities.getVideoCapabilities().getHeightAlignment();
            int maxEncoderInstance = capabilities.getMaxSupportedInstances();

            String str = "supported widths Range:[" + details.getLower() + "," + details.getUpper() + "], "
                    + "height Range:[" + details2.getLower() + "," + details2.getUpper() + "], "
                    + "fps range:[" + details3.getLower() + "," + details3.getUpper() + "], "
                    + "bitrate range: [" + details4.getLower() + "," + details4.getUpper() + "], "
                    + "widthAlignment:" + widthAlignment + " heightAlignment:" + heightAlignment + " maxEncoderInstance:" + maxEncoderInstance;

            Logging.d(TAG, str);
        } else {
            Logging.w(TAG, "null mediacodec metadata.");
        }
    }

    public static boolean codecSupportsType(MediaCodecInfo info, VideoCodecType type) {
        // Exact, case-sensitive match of the codec's MIME strings against the type's MIME string.
        for (String mimeType : info.getSupportedTypes()) {
            if (type.mimeType().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

  // List of supported HW decoders.
  final static int[] DECODER_COLOR_FORMATS = new int[] {
      MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
      MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
      MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar, COLOR_HISENSE_S7_FormatYUV420SemiPlanar_NV21,
      COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka, COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka,
      COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka, COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m};

  // List of supported HW encoders.
  final static int[] ENCODER_COLOR_FORMATS = {
      MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
      MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
      MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar, COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m};

  // Color formats supported by texture mode encoding - in order of preference.
  final static int[] TEXTURE_COLOR_FORMATS = getTextureColorFormats();

  // 2130708361
  private static int[] getTextureColorFormats() {
    // A single entry, for encoders that take frames from an input surface and not from byte
    // buffers.
    return new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface};
  }

    /**
     * 从OMX中读取设置项
     */
    @Nullable
    public static Integer selectColorFormat(
            String codecName, final int[] supportedFormats, final MediaCodecInfo.CodecCapabilities capabilities) {
        int hadSemiPlanar = 0;

        // The first pass only records whether the codec also lists plain YUV420 semi-planar. The
        // second pass needs that to decide on the rewrite below.
        for (int codecColorFormat : capabilities.colorFormats) {
            if (MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar == codecColorFormat) {
                hadSemiPlanar = 1;
            }
        }

        // The outer loop follows the caller's order, so the earliest listed format that the codec
        // also has wins. Null means the two lists share no format.
        for (int supportedFormat : supportedFormats) {
            for (int codecFormat : capabilities.colorFormats) {
                if (codecFormat == supportedFormat) {
                    // FormatYUV420SemiPlanar FormatYUV420Planar
                    if (codecFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                            && hadSemiPlanar == 1
                            && (   codecName.startsWith(IMG_PREFIX)
                                || codecName.startsWith(HISI_PREFIX)
                                || codecName.startsWith(K3_PREFIX)
                            )) {
                        // NV12
                        codecFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                    }

                    return codecFormat;
                }
            }
        }
        return null;
    }

    public static Map<String, String> getCodecProperties(VideoCodecType type, boolean highProfile) {
        // VP8, VP9 and H265 get a new empty mutable map on each call, and highProfile matters only
        // for H264. Any other enum value throws IllegalArgumentException.
        switch (type) {
            case VP8:
            case VP9:
            case H265:
                return new HashMap<>();
            case H264:
                return H264Utils.getDefaultH264Params(highProfile);
            default:
                throw new IllegalArgumentException("Unsupported codec: " + type);
        }
    }
}
