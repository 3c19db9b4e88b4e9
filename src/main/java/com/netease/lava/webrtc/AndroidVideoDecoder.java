/*
 * Decodes compressed video on an Android MediaCodec hardware decoder behind the VideoDecoder
 * interface. Decoded frames go to the callback either as textures through a SurfaceTextureHelper,
 * when an EGL context is given, or as I420 or NV12 byte buffers copied out of the codec.
 * initDecode checks the size and configures the codec. Output is then drained either by a
 * dedicated output thread looping deliverDecodedFrame or, in sync mode, on the decode thread
 * around each decode call. The two sides share dimensions under dimensionLock, pending texture
 * metadata under renderedTextureMetadataLock, and volatile flags that stop, rebuild or abandon the
 * codec. Several paths answer FALLBACK_SOFTWARE: unsupported sizes, slow input, a high drop rate
 * and textures stuck waiting for the renderer.
 */
package com.netease.lava.webrtc;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class AndroidVideoDecoder implements VideoDecoder, VideoSink {
  private static final String TAG = "AndroidVideoDecoder";

  // Release stops waiting and reports a timeout after this many milliseconds.
  private static final int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;
  // Timeout for dequeuing an input buffer.
  private static final int DEQUEUE_INPUT_TIMEOUT_US = 500000;
  // Timeout for dequeuing an output buffer when not in sync mode.
  private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 150000;

  /**
   * Keys read from the codec's output MediaFormat in reformat; the crop values are inclusive pixel
   * edges, so a width is right minus left plus one.
   */
  private static final String MEDIA_FORMAT_KEY_STRIDE = "stride";
  private static final String MEDIA_FORMAT_KEY_SLICE_HEIGHT = "slice-height";
  private static final String MEDIA_FORMAT_KEY_CROP_LEFT = "crop-left";
  private static final String MEDIA_FORMAT_KEY_CROP_RIGHT = "crop-right";
  private static final String MEDIA_FORMAT_KEY_CROP_BOTTOM = "crop-bottom";
  private static final String MEDIA_FORMAT_KEY_CROP_TOP = "crop-top";

  @Nullable private final String codecName;
  private final VideoCodecType codecType;
  @Nullable private final EglBase.Context sharedContext;
  private final MediaCodecWrapperFactory mediaCodecWrapperFactory;
  /**
   * Starts from the compat info and is replaced by the output format's color format in byte-buffer
   * mode; deliverByteFrame picks its copy routine from it.
   */
  private int colorFormat;

  private int width;
  private int height;
  private int stride;
  private int sliceHeight;
  /**
   * Set on the first delivered output; once true, reformat treats any size change as fatal instead
   * of adopting it.
   */
  private boolean hasDecodedFirstFrame;
  /**
   * Set on each (re)initialization; decode answers NO_OUTPUT until a complete key frame has been
   * queued, and clears it only after a successful queueInputBuffer.
   */
  private boolean keyFrameRequired;

  @Nullable private Thread outputThread;
  private ThreadUtils.ThreadChecker outputThreadChecker;
  private ThreadUtils.ThreadChecker decoderThreadChecker;
  /**
   * Cleared to end the output thread's loop, which then releases the codec on that thread.
   */
  private volatile boolean running;
  /**
   * Written by the output side (stop or release failures) and read and cleared by releaseInternal,
   * which turns it into an ERROR status.
   */
  @Nullable private volatile Exception shutdownException;
  private volatile boolean codecReleased; // have we released the codec?

  // Dimensions (width, height, stride, and sliceHeight) may be accessed by either the decode thread
  // or the output thread.
  private final Object dimensionLock = new Object();

  @Nullable private MediaCodecWrapper codec;
  /**
   * Set in initDecode and cleared in release; decode answers UNINITIALIZED while it is null.
   */
  @Nullable private VideoDecoder.Callback callback;
  private MediaCodecInfo.CodecCapabilities capabilities;
  private int initDropFrameCount;
  /**
   * FIFO of decode start time and rotation per queued input; each dequeued output buffer takes the
   * oldest entry, so output order is taken to match input order.
   */
  private final BlockingDeque<FrameInfo> frameInfos;
  /**
   * These three are reset to 0 by every reformat and filled only from color keys present in the
   * output format; they are passed to byte frames and to the texture helper.
   */
  private int colorStandard;
  private int colorRange;
  private int colorTransfer;
  // render params
  private int textureDelayTimeMs = 2;
  /**
   * Counts consecutive textures dropped while an earlier texture still waits to be rendered; reset
   * to 0 on each delivered texture.
   */
  private int textureDropCount = -1;
  private final Object renderedTextureMetadataLock = new Object();
  /**
   * Non-null from the moment a texture is released to the surface until onFrame picks it up, so at
   * most one texture is in flight.
   */
  @Nullable private DecodedTextureMetadata renderedTextureMetadata;
  @Nullable private SurfaceTextureHelper surfaceTextureHelper;
  @Nullable private Surface surface;

  // Sync mode: decoded frames are drained on the decode thread instead of an output thread.
  private boolean syncMode;
  /**
   * 1000 us in sync mode keeps the decode thread from blocking long on output; otherwise 150000
   * us.
   */
  private int dequeOutputTimeoutUs;
  private int dropedFrameCount;

  // Software fallback settings.
  private int fallbackResolution;
  /**
   * Greater than 0 keeps semi-planar byte output as NV12; otherwise it is converted to I420.
   */
  private int hwDecNV12ToRender;
  /**
   * Drop rate above which FallBackChecker asks for software fallback; the constructor turns a
   * non-positive configured value into 0.15.
   */
  private float fallBackDropRateThreshold;
  /**
   * Consecutive exceptions in deliverDecodedFrame; every 20th one stops the codec and schedules a
   * rebuild.
   */
  private int outputErrorCnt;
  /**
   * Enables the short wait for the renderer in deliverTextureFrame and the fallback once too many
   * textures are dropped in a row.
   */
  private boolean enableTextureWaitingRenderTimeoutFallback;
  private boolean enableHwDecInStuckDetector;

  @Nullable private CompatVideoCodecInfo compatInfo;
  @Nullable private FallBackChecker fallBackChecker; 
  /**
   * Raised on the output side by the drop-rate check or by stuck textures; the next decode call
   * then returns FALLBACK_SOFTWARE.
   */
  private volatile boolean outputThreadError;
  /**
   * More consecutive dropped textures than this sets outputThreadError.
   */
  private static final int TEXTURE_DECODED_WAITING_RENDER_THRESHOLD = 15;
  @Nullable private DecodeInputStuckDetector decodeInputStuckDetector;

  /**
   * Lets a size that fails the capability check still use the hardware codec; the
   * fallbackResolution minimum still applies.
   */
  private boolean forceHardwareDecode;

  /**
   * Copies the tuning values from the compat info; hardware decoding is forced only for H264 or
   * H265, and only when the matching flag equals 1.
   */
  public AndroidVideoDecoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, VideoCodecType codecType,
      @Nullable EglBase.Context sharedContext, CompatVideoCodecInfo info, MediaCodecInfo.CodecCapabilities capabilities) {
    this.mediaCodecWrapperFactory = mediaCodecWrapperFactory;
    this.codecName = info.getCodecName();
    this.codecType = codecType;
    this.colorFormat = info.getDecoderColorFormat();
    this.sharedContext = sharedContext;
    this.initDropFrameCount = info.getInitDropFrameCount();
    this.frameInfos = new LinkedBlockingDeque<>();
    this.textureDelayTimeMs = info.getTextureDelayTimeMs();
    this.fallbackResolution = info.getDecFallbackResolution();
    this.hwDecNV12ToRender = info.getHWDecNV12ToRender();
    // For example a configured drop rate of 0 or -1 becomes 0.15, while 0.3 is kept.
    this.fallBackDropRateThreshold = info.getDecFallbackDropRate() > 0 ? info.getDecFallbackDropRate() : 0.15f;
    this.enableTextureWaitingRenderTimeoutFallback = info.isEnableDecTextureWaitingRenderTimeoutFallback();
    this.capabilities = capabilities;
    this.enableHwDecInStuckDetector = info.getEnableDecInputStuckDetector();
    if (codecType == VideoCodecType.H264) {
      forceHardwareDecode = info.getForceHardwareDecodeingForH264() == 1;
    } else if (codecType == VideoCodecType.H265) {
      forceHardwareDecode = info.getForceHardwareDecodeingForH265() == 1;
    } else {
      forceHardwareDecode = false;
    }
  }

  @Override
  @Nullable
  public String getImplementationName() {
    return codecName;
  }

  @Override
  public VideoCodecStatus initDecode(Settings settings, Callback callback) {
    try {
      // A new checker is made on each initDecode; initDecodeInternal, decode and reinitDecode all
      // check against it.
      this.decoderThreadChecker = new ThreadUtils.ThreadChecker();
      boolean isSizeSupport =
          MediaCodecUtils.checkSize(
              this.capabilities, settings.width, settings.height, this.fallbackResolution);
      if (isSizeSupport || forceHardwareDecode) {
        // Sizes that pass may still be too small: with a fallbackResolution of 76800, 320x180 has
        // 57600 pixels and goes to software, while 0 disables this test.
        if (fallbackResolution > 0
            && settings.width * settings.height < fallbackResolution) {
          Logging.w(
              TAG,
              " initDecode: "
                  + settings.width
                  + " x "
                  + settings.height
                  + " fallbackResolution "
                  + this.fallbackResolution
                  + " FALLBACK_SOFTWARE");
          return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        this.callback = callback;
        // With an EGL context the codec renders into a Surface over the helper's SurfaceTexture
        // and frames come back through onFrame; without one the surface stays null and byte
        // buffers are used.
        if (sharedContext != null) {
          surfaceTextureHelper = createSurfaceTextureHelper();
          surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
          surfaceTextureHelper.startListening(this);
        }
        syncMode = settings.syncMode;
        // Sync mode waits only 1 ms per output dequeue because draining happens inline on the
        // decode thread.
        dequeOutputTimeoutUs = syncMode ? 1000 : DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US;
        Logging.i(
            TAG,
            "ctor codecName: "
                + codecName
                + " codecType: "
                + codecType
                + " colorFormat: "
                + colorFormat
                + " sharedContext: "
                + sharedContext
                + ", drop : "
                + this.initDropFrameCount
                + " textureDelayTimeMs: "
                + this.textureDelayTimeMs
                + " isSizeSupport: "
                + isSizeSupport
                + " width: "
                + settings.width
                + " height: "
                + settings.height
                + " syncMode: "
                + settings.syncMode
                + " maxSupportedInstances: "
                +  MediaCodecUtils.getMaxSupportedInstances(this.capabilities)
                + " currentCodecInstances: "
                +  MediaCodecUtils.getCodecInstances(false, this.codecName)
                + " enableHwDecInStuckDetector: "
                + this.enableHwDecInStuckDetector
                + " forceHardwareDecode: "
                + this.forceHardwareDecode
                + " enableTextureWaitingRenderTimeoutFallback: "
                + this.enableTextureWaitingRenderTimeoutFallback
                + " dropRateThreshold: "
                + this.fallBackDropRateThreshold);
        return initDecodeInternal(settings.width, settings.height);
      } else {
        Logging.w(
            TAG,
            " initDecode: "
                + settings.width
                + " x "
                + settings.height
                + " isSizeSupport: "
                + isSizeSupport
                + " FALLBACK_SOFTWARE");
        return VideoCodecStatus.FALLBACK_SOFTWARE;
      }
    } catch (Exception e) {
      Logging.e(TAG, "initDecode failed so fallback software");
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
  }

  /**
   * Sets up a fresh codec at the given size; decode reaches it through reinitDecode after
   * releaseInternal has cleared outputThread, and a non-null outputThread here means the previous
   * codec was not released.
   */
  private VideoCodecStatus initDecodeInternal(int width, int height) {
    decoderThreadChecker.checkIsOnValidThread();
    if (outputThread != null) {
      Logging.e(TAG, "initDecodeInternal called while the codec is already running");
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }

    // Note:  it is not necessary to initialize dimensions under the lock, because the output
    // thread is not running at this moment.
    if (!isSupportedColorFormat(colorFormat)) {
      Logging.e(TAG, "Unsupported color format: " + colorFormat);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }

    // Exceeding the instance limit is only logged; creation goes ahead.
    boolean isCurrentInstancesSupport =
        MediaCodecUtils.checkCodecInstances(this.capabilities, false, this.codecName);
    if (!isCurrentInstancesSupport) {
      Logging.w(
          TAG,
          " initDecodeInternal: "
              + " currentCodecInstances: "
              + MediaCodecUtils.getCodecInstances(false, this.codecName)
              + " maxSupportedInstances: "
              + MediaCodecUtils.getMaxSupportedInstances(this.capabilities)
              + " isWithinInstancesRange : "
              + isCurrentInstancesSupport);
    }

    // Stride and slice height start equal to width and height until reformat reports padded values
    // from the codec.
    this.width = width;
    this.height = height;
    stride = width;
    sliceHeight = height;
    hasDecodedFirstFrame = false;
    keyFrameRequired = true;

    try {
      codec = mediaCodecWrapperFactory.createByCodecName(codecName);
    } catch (Exception e) {
      Logging.e(TAG, "Cannot create media decoder " + codecName);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    try {

      // The instance count is raised before configure, and the failure path below lowers it again
      // so the count stays balanced.
      MediaCodecUtils.addCodecInstances(false, this.codecName);
      MediaFormat format = MediaFormat.createVideoFormat(codecType.mimeType(), width, height);
      // The color format is set only for byte-buffer output; with a surface the codec picks its
      // own layout.
      if (sharedContext == null) {
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
      }
      Logging.d(TAG, "Format: " + format);
      codec.configure(format, surface, null, 0);
      codec.start();
    } catch (Exception e) {
      Logging.e(TAG, "initDecode failed", e);
      // On configure or start failure the codec is released and marked released, then release()
      // tears down the surface, texture helper and callback as well.
      try {
        codec.release();
      } catch (Exception releaseError) {
        Logging.e(TAG, "Media decoder release failed", releaseError);
      }
      MediaCodecUtils.removeCodecInstances(false, this.codecName);
      codec = null;
      codecReleased = true;
      release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // New checkers per init, so drop-rate and input-time history start fresh after every rebuild.
    fallBackChecker = new FallBackChecker();
    decodeInputStuckDetector = new DecodeInputStuckDetector(); 
    if (this.fallBackDropRateThreshold > 0) {
      fallBackChecker.updateDropRateThreshold(this.fallBackDropRateThreshold);
    }
    // Flags are reset before the output thread starts so its loop sees running as true and no
    // stale rebuild or error request.
    running = true;
    codecReleased = false;
    reInit = false;
    outputThreadError = false;
    if (!syncMode) {
      this.outputThread = createOutputThread();
      outputThread.start();
    } else {
      // Sync mode creates the output checker here on the decode thread, since deliverDecodedFrame
      // and the output-side methods then run on this thread.
      this.outputThreadChecker = new ThreadUtils.ThreadChecker();
    }
    this.dropedFrameCount = 0;
    Logging.d(TAG, "initDecodeInternal done");
    return VideoCodecStatus.OK;
  }

  /**
   * Checks run in order: output-side error, input stuck, uninitialized, empty input, then a
   * rebuild on size change, the key-frame gate, and finally copying into a codec input buffer; the
   * FrameInfo is recorded before queueing.
   */
  @Override
  public VideoCodecStatus decode(
      EncodedImage frame, VideoDecoder.DecodeInfo info) {
    decoderThreadChecker.checkIsOnValidThread();
    // Start of the cost reported to the stuck detector; it includes sync draining and any rebuild
    // done in this call.
    long decodeStartTimeMs = SystemClock.elapsedRealtime();
    if (outputThreadError) {
      Logging.e(TAG, "decode too much error ,fallback to software!");
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // Checked only for frames flagged isDecodeStuck with the feature on; the threshold is
    // recomputed from the frame's network receive rate each time.
    if (frame.isDecodeStuck && enableHwDecInStuckDetector && decodeInputStuckDetector != null) {
        decodeInputStuckDetector.updateAverageDecodeTimeThreshold(frame.netRecvFrameRate);
        if (decodeInputStuckDetector.isDecodeInStuck()) {
            Logging.e(
                    TAG,
                    "decode input stuck, average decode in time: "
                    + decodeInputStuckDetector.getAverageDecoderInCostTime()
                    + " netRecvframeRate: "
                    + frame.netRecvFrameRate 
                    + " decodeInputStuckDetectorThreshold: "
                    + decodeInputStuckDetector.getAverageDecodeTimeThreshold()
                    + " try to fallback softwore!");
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
    }
    if (codec == null || callback == null) {
      Logging.d(TAG, "decode uninitalized, codec: "  + (codec != null)+ ", callback: " + callback);
      return VideoCodecStatus.UNINITIALIZED;
    }

    ByteBuffer jpegBuffer = frame.buffer;
    if (jpegBuffer == null) {
      Logging.e(TAG, "decode() - no input data");
      return VideoCodecStatus.ERR_PARAMETER;
    }

    // Payload size is the remaining bytes of the frame buffer; an empty frame is rejected before
    // any codec work.
    int size = jpegBuffer.remaining();
    if (size == 0) {
      Logging.e(TAG, "decode() - input buffer empty");
      return VideoCodecStatus.ERR_PARAMETER;
    }
    // Draining finished output first frees codec buffers before a new input is queued.
    if (syncMode) {
      if (frameInfos.size() > 0)
        loopForDeliverDecodedFrame();
    }

    // Load dimensions from shared memory under the dimension lock.
    int width;
    int height;
    // Dimensions are read under the lock because reformat may change them from the output thread.
    synchronized (dimensionLock) {
      width = this.width;
      height = this.height;
    }

    // && binds tighter than ||: a rebuild happens when the frame carries a nonzero size that
    // differs from the configured one, or when reInit was set after repeated output errors; for
    // example configured 640x360 and a frame of 1280x720 rebuilds at 1280x720.
    if (frame.encodedWidth * frame.encodedHeight > 0
            && (frame.encodedWidth != width || frame.encodedHeight != height)
        || reInit) {
      boolean isSizeSupport =
          MediaCodecUtils.checkSize(
              this.capabilities, frame.encodedWidth, frame.encodedHeight, this.fallbackResolution);
      if (isSizeSupport || forceHardwareDecode) {
        if (fallbackResolution > 0
            && frame.encodedWidth * frame.encodedHeight < fallbackResolution) {
          Logging.w(
              TAG,
              " reinitDecode: "
                  + frame.encodedWidth
                  + " x "
                  + frame.encodedHeight
                  + " fallbackResolution "
                  + this.fallbackResolution
                  + " FALLBACK_SOFTWARE");
          return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        // The rebuild sets keyFrameRequired again, so this frame must itself be a complete key
        // frame to be decoded.
        VideoCodecStatus status = reinitDecode(frame.encodedWidth, frame.encodedHeight);
        if (status != VideoCodecStatus.OK) {
          return status;
        }
      } else {
        Logging.w(
            TAG,
            " reinitDecode: "
                + frame.encodedWidth
                + " x "
                + frame.encodedHeight
                + " isSizeSupport: "
                + isSizeSupport
                + " FALLBACK_SOFTWARE");
        return VideoCodecStatus.FALLBACK_SOFTWARE;
      }
    }

    if (keyFrameRequired) {
      // Check if key frame is required before decoding.
      if (frame.frameType != EncodedImage.FrameType.VideoFrameKey) {
        Logging.e(TAG, "decode() - key frame required first");
        return VideoCodecStatus.NO_OUTPUT;
      }
      if (!frame.completeFrame) {
        Logging.e(TAG, "decode() - complete frame required first");
        return VideoCodecStatus.NO_OUTPUT;
      }
    }

    int index;
    try {
      // Waits up to 500 ms for a free input buffer; a negative index drops the frame with ERROR.
      index = codec.dequeueInputBuffer(DEQUEUE_INPUT_TIMEOUT_US);
    } catch (Exception e) {
      Logging.e(TAG, "dequeueInputBuffer failed", e);
      return VideoCodecStatus.ERROR;
    }

    if (index < 0) {
      // Decoder is falling behind.  No input buffers available. Will drop the frame.
      Logging.e(TAG, "decode() - no HW buffers available; decoder falling behind");
      return VideoCodecStatus.ERROR;
    }

    ByteBuffer buffer;
    try {
      buffer = codec.getInputBuffers()[index];
    } catch (Exception e) {
      Logging.e(TAG, "getInputBuffers failed", e);
      return VideoCodecStatus.ERROR;
    }

    if (buffer == null || buffer.capacity() < size) {
      // The input buffer is missing or cannot hold the frame. Will drop the frame.
      Logging.e(TAG, "decode() - HW buffer too small");
      return VideoCodecStatus.ERROR;
    }

    // put copies the frame's remaining bytes; resetting position to 0 and limit to size marks
    // exactly the payload for the codec.
    buffer.put(frame.buffer);
    ((Buffer) buffer).position(0);
    ((Buffer) buffer).limit(size);

    // The entry is offered before queueing so output produced right away can find it, and it is
    // taken back off the tail if queueing fails.
    frameInfos.offer(new FrameInfo(SystemClock.elapsedRealtime(), frame.rotation));

    try {
      // The capture time goes in as microseconds and comes back as info.presentationTimeUs on the
      // matching output.
      codec.queueInputBuffer(
          index, 0 /* offset */, size, TimeUnit.NANOSECONDS.toMicros(frame.captureTimeNs), 0);
    } catch (Exception e) {
      Logging.e(TAG, "queueInputBuffer failed", e);
      // IllegalStateException thrown when the codec is in the wrong state.
      frameInfos.pollLast();
      return VideoCodecStatus.ERROR;
    }

    if (keyFrameRequired) {
      keyFrameRequired = false;
    }
    // Counts queued inputs for the drop rate; outputs are counted when the callback accepts a
    // frame.
    if (this.fallBackChecker != null) {
      this.fallBackChecker.reportInput();
    }
    if (syncMode) {
      if (frameInfos.size() > 0)
        loopForDeliverDecodedFrame();
    }
    // Per-call input cost in milliseconds feeds the stuck detector's windowed average.
    if (this.decodeInputStuckDetector != null) {
        long costTime = SystemClock.elapsedRealtime() - decodeStartTimeMs;
        this.decodeInputStuckDetector.reportDecodeInputCostTime(costTime);
    }
    return VideoCodecStatus.OK;
  }

  /**
   * Keeps draining until deliverDecodedFrame returns false, meaning no output within 1 ms or an
   * error.
   */
  private void loopForDeliverDecodedFrame() {
    // use loop to make sure that codec has propagated all the decoded frame to surface
    // or something has an exception
    while (syncMode && deliverDecodedFrame()) {
    }
  }

  /**
   * Limits the NV12 path log to the first byte frame of this instance.
   */
  private boolean printOnce = true;
  /**
   * Set after every 20th consecutive output error; the next decode then rebuilds the codec even at
   * an unchanged size.
   */
  private volatile boolean reInit;

  // Decode start time and rotation of a frame queued to the codec.
  public static class FrameInfo {
    final long decodeStartTimeMs;
    final int rotation;

    public FrameInfo(long decodeStartTimeMs, int rotation) {
      this.decodeStartTimeMs = decodeStartTimeMs;
      this.rotation = rotation;
    }
  }

  /**
   * Returns true when something was handled (format change, buffers change or a delivered frame)
   * so the sync loop keeps going, and false when no output came or an exception was caught; the
   * async loop calls it regardless of the result.
   */
  public boolean deliverDecodedFrame() {
    outputThreadChecker.checkIsOnValidThread();
    try {
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      // Wait up to dequeOutputTimeoutUs for an output buffer. A negative index reports a format
      // change, a buffers change or that no output is available yet.
      int index = codec.dequeueOutputBuffer(info, dequeOutputTimeoutUs);

      // Negative indices are status codes rather than buffers.
      if (index < 0) {
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
          reformat(codec.getOutputFormat());
          return true;
        }
        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
          return true;
        }

        // On a timeout the error flag is recomputed from the drop rate, so this assignment can
        // also clear an earlier drop-rate error.
        if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
          if (this.fallBackChecker != null) {
            this.outputThreadError = this.fallBackChecker.isFallBack();
            Logging.i(
                TAG,
                "drop rate: " + this.fallBackChecker.getDropRate() * 1.0 + " return: " + index);
          }
        }
        return false;
      }

      // With an empty FIFO the frame still goes out, with decode time 0 and rotation 0.
      FrameInfo frameInfo = frameInfos.poll();
      Integer decodeTimeMs = 0;
      int rotation = 0;
      if (frameInfo != null) {
        decodeTimeMs = (int) (SystemClock.elapsedRealtime() - frameInfo.decodeStartTimeMs);
        rotation = frameInfo.rotation;
      }

      hasDecodedFirstFrame = true;
      // The presence of the texture helper, fixed at initDecode, picks texture or byte delivery.
      if (surfaceTextureHelper != null) {
        deliverTextureFrame(index, info, rotation, decodeTimeMs);
      } else {
        deliverByteFrame(index, info, rotation, decodeTimeMs);
      }
      // Any successful delivery resets the consecutive error count.
      outputErrorCnt = 0;
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      Logging.e(TAG, "deliverDecodedFrame failed.", e);
      outputErrorCnt++;
      // For example the 20th and 40th consecutive failures stop the codec; stopOnOutputThread also
      // releases it at once in sync mode.
      if ((outputErrorCnt % 20) == 0) {
        stopOnOutputThread(e);
        // The codec is rebuilt on the next decode(); this error must not fail that rebuild's release.
        shutdownException = null;
        reInit = true;
      }
      return false;
    }
  }

  /**
   * Releases the codec first, then the surface and texture helper, drops pending texture metadata
   * and clears the callback; the surface is torn down even when the codec release reports TIMEOUT
   * or ERROR.
   */
  @Override
  public VideoCodecStatus release() {
    Logging.d(TAG, "release");
    VideoCodecStatus status = releaseInternal();
    // The surface and helper are created together in initDecode, so a non-null surface implies a
    // helper to stop and dispose.
    if (surface != null) {
      releaseSurface();
      surface = null;
      surfaceTextureHelper.stopListening();
      surfaceTextureHelper.dispose();
      surfaceTextureHelper = null;
    }
    synchronized (renderedTextureMetadataLock) {
      renderedTextureMetadata = null;
    }
    callback = null;
    return status;
  }

  /**
   * Stops and releases the codec and resets codec, outputThread and frameInfos; the finally blocks
   * also run on the TIMEOUT and ERROR returns, so those fields are reset on every path through the
   * try.
   */
  private VideoCodecStatus releaseInternal() {
    Logging.d(TAG, "releaseInternal");
    // Both conditions are needed: nothing is running and the codec has already been released, for
    // example after a failed init or a stop from the output side.
    if (!running && codecReleased) {
      // Nothing to do.
      Logging.d(TAG, "release: Decoder is not running.");
      this.outputThread = null;
      return VideoCodecStatus.OK;
    }
    if (syncMode) {
      try {
        if (null != codec) {
            // detach thread
            this.outputThreadChecker.detachThread();
            // After the checker is detached above, the release runs on a new helper thread, and
            // this latch lets the decode thread wait up to 5000 ms for it.
            final CountDownLatch releaseDone = new CountDownLatch(1);
            Runnable releaseMediaCodec =
                new Runnable() {
                  @Override
                  public void run() {
                    releaseCodecOnOutputThread();
                    releaseDone.countDown();
                  }
                };
            new Thread(releaseMediaCodec).start();

            if (!ThreadUtils.awaitUninterruptibly(releaseDone, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
              // Release hasn't completed in timely fashion - leave a trail in the logs.
              Logging.e(TAG, "sync releaseCodecOnOutputThread timeout", new RuntimeException());
              return VideoCodecStatus.TIMEOUT;
            }
            // A release failure recorded by releaseCodecOnOutputThread is reported once as ERROR
            // and then cleared.
            if (shutdownException != null) {
              Logging.e(TAG, "sync releaseCodecOnOutputThread error", new RuntimeException(shutdownException));
              shutdownException = null;
              return VideoCodecStatus.ERROR;
            }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        codec = null;
        this.outputThread = null;
        frameInfos.clear();
      }
    } else {
      try {
        // Clearing running ends the output loop; the thread then releases the codec itself, and
        // the join waits up to 5000 ms for that.
        running = false;
        if (!ThreadUtils.joinUninterruptibly(outputThread, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
          // Log an exception to capture the stack trace and turn it into a TIMEOUT error.
          Logging.e(TAG, "Media decoder release timeout", new RuntimeException());
          return VideoCodecStatus.TIMEOUT;
        }

        if (shutdownException != null) {
          // Log the exception and turn it into an error.
          Logging.e(TAG, "Media decoder release error", new RuntimeException(shutdownException));
          shutdownException = null;
          return VideoCodecStatus.ERROR;
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        codec = null;
        this.outputThread = null;
        frameInfos.clear();
      }
    }
    Logging.d(TAG, "releaseInternal done");
    return VideoCodecStatus.OK;
  }

  /**
   * Called only when release has found a surface.
   */
  public void releaseSurface() {
    surface.release();
  }

  /**
   * The thread loops deliverDecodedFrame until running is cleared by releaseInternal or
   * stopOnOutputThread, then releases the codec on this same thread.
   */
  private Thread createOutputThread() {
    return new Thread("AndroidVideoDecoder.outputThread") {
      @Override
      public void run() {
        // Created here on the output thread before any output-side method that checks it runs.
        outputThreadChecker = new ThreadUtils.ThreadChecker();
        while (running) {
          deliverDecodedFrame();
        }
        // releaseCodecOnOutputThread clears reInit; saving and restoring it keeps a rebuild
        // requested by the error path so the next decode still rebuilds.
        final boolean pendingReInit = reInit;
        releaseCodecOnOutputThread();
        reInit = pendingReInit;
      }
    };
  }

  /**
   * A stop failure is only logged and release is still attempted; a release failure is kept in
   * shutdownException for releaseInternal. The instance count is lowered either way.
   */
  private void releaseCodecOnOutputThread() {
    outputThreadChecker.checkIsOnValidThread();
    Logging.i(TAG, "Releasing MediaCodec on output thread");
    try {
      codec.stop();
    } catch (Exception e) {
      Logging.e(TAG, "Media decoder stop failed", e);
    }
    Logging.d(TAG, "Releasing MediaCodec on output thread, mediacodec stopped, releasing.");
    try {
      codec.release();
    } catch (Exception e) {
      Logging.e(TAG, "Media decoder release failed", e);
      // Propagate exceptions caught during release back to the main thread.
      shutdownException = e;
    }
    MediaCodecUtils.removeCodecInstances(false, this.codecName);
    codecReleased = true;
    reInit = false;
    Logging.i(TAG, "Release on output thread done");
  }

  /**
   * A failed release (TIMEOUT or ERROR) is returned as is and no new codec is set up.
   */
  private VideoCodecStatus reinitDecode(int newWidth, int newHeight) {
    decoderThreadChecker.checkIsOnValidThread();
    Logging.d(TAG, "reinitDecode");
    VideoCodecStatus status = releaseInternal();
    if (status != VideoCodecStatus.OK) {
      return status;
    }
    VideoCodecStatus res = initDecodeInternal(newWidth, newHeight);
    Logging.d(TAG, "reinitDecode done");
    return res;
  }

  /**
   * Applies an output format change: new visible size, color format in byte mode, stride and slice
   * height, and color-space fields, with the size and stride changes made under dimensionLock.
   */
  private void reformat(MediaFormat format) {
    outputThreadChecker.checkIsOnValidThread();
    Logging.d(TAG, "Decoder format changed: " + format.toString());
    final int newWidth;
    final int newHeight;
    if (format.containsKey(MEDIA_FORMAT_KEY_CROP_LEFT)
        && format.containsKey(MEDIA_FORMAT_KEY_CROP_RIGHT)
        && format.containsKey(MEDIA_FORMAT_KEY_CROP_BOTTOM)
        && format.containsKey(MEDIA_FORMAT_KEY_CROP_TOP)) {
      // For example crop-left 0 and crop-right 1279 give a width of 1280.
      newWidth = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_RIGHT)
          - format.getInteger(MEDIA_FORMAT_KEY_CROP_LEFT);
      newHeight = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_BOTTOM)
          - format.getInteger(MEDIA_FORMAT_KEY_CROP_TOP);
    } else {
      newWidth = format.getInteger(MediaFormat.KEY_WIDTH);
      newHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
    }
    // Compare to existing width, height, and save values under the dimension lock.
    synchronized (dimensionLock) {
      // Before the first frame a new size is adopted, unless it is zero or negative; after it any
      // change stops the codec.
      if (newWidth != width || newHeight != height) {
        if (hasDecodedFirstFrame) {
          stopOnOutputThread(new RuntimeException("Unexpected size change. Configured " + width + "*"
              + height + ". New " + newWidth + "*" + newHeight));
          return;
        } else if (newWidth <= 0 || newHeight <= 0) {
          Logging.w(TAG,
              "Unexpected format dimensions. Configured " + width + "*" + height + ". New "
                  + newWidth + "*" + newHeight + ". Skip it");
          return;
        }
        width = newWidth;
        height = newHeight;
      }
    }

    // Note:  texture mode ignores colorFormat.  Hence, if the texture helper is non-null, skip
    // color format updates.
    if (surfaceTextureHelper == null && format.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
      // The codec may report a different color format than configured; an unsupported one stops
      // decoding.
      colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
      Logging.d(TAG, "Color: 0x" + Integer.toHexString(colorFormat));
      if (!isSupportedColorFormat(colorFormat)) {
        stopOnOutputThread(new IllegalStateException("Unsupported color format: " + colorFormat));
        return;
      }
    }

    // Save stride and sliceHeight under the dimension lock.
    synchronized (dimensionLock) {
      // Keys absent from the format leave the previous stride or slice height in place.
      if (format.containsKey(MEDIA_FORMAT_KEY_STRIDE)) {
        stride = format.getInteger(MEDIA_FORMAT_KEY_STRIDE);
      }
      if (format.containsKey(MEDIA_FORMAT_KEY_SLICE_HEIGHT)) {
        sliceHeight = format.getInteger(MEDIA_FORMAT_KEY_SLICE_HEIGHT);
      }
      Logging.d(TAG, "Frame stride and slice height: " + stride + " x " + sliceHeight);
      // Never smaller than the visible size; a reported stride of 0 for a 640-wide frame becomes
      // 640.
      stride = Math.max(width, stride);
      sliceHeight = Math.max(height, sliceHeight);
    }

    // Reset so color keys missing from this format do not keep values from an earlier one.
    this.colorStandard = 0;
    this.colorRange = 0;
    this.colorTransfer = 0;

    try {
      if (format.containsKey("color-standard")) {
        int standard = format.getInteger("color-standard");
        // Standard 1 maps to 1, 2 and 4 map to 2, 6 maps to 9; any other value leaves 0.
        if (standard == 1) { // bt709
          this.colorStandard = 1;
        } else if (standard == 2) { // bt601 pal
          this.colorStandard = 2;
        } else if (standard == 4) { // bt601 ntsc
          this.colorStandard = 2;
        } else if (standard == 6) { // bt2020
          this.colorStandard = 9;
        }
      }
      if (format.containsKey("color-range")) {
        int range = format.getInteger("color-range");
        // Range values are swapped: 1 becomes 2 and 2 becomes 1; other values leave 0.
        if (range == 1) { // full
          this.colorRange = 2;
        } else if (range == 2) { // limited
          this.colorRange = 1;
        }
      }
      // The transfer value is passed through unchanged.
      if (format.containsKey("color-transfer")) {
        this.colorTransfer = format.getInteger("color-transfer");
      }
    } catch (Exception e) {
      Logging.e(TAG, "Failed to get color space info from alternative fields: " + e.getMessage());
    }

    Logging.i(TAG, "colorStandard: " + this.colorStandard);
    Logging.i(TAG, "colorRange: " + this.colorRange);
    Logging.i(TAG, "colorTransfer: " + this.colorTransfer);
  }

  /**
   * In async mode this only raises the flags and the output loop then releases the codec; in sync
   * mode there is no output thread, so the codec is released here on the calling thread.
   */
  private void stopOnOutputThread(Exception e) {
    outputThreadChecker.checkIsOnValidThread();
    running = false;
    shutdownException = e;
    Logging.i(TAG, "stopOnOutputThread, running = false");
    if (syncMode) {
      // no outputThread, do release in this thread
      releaseCodecOnOutputThread();
      Logging.d(TAG, "stopOnOutputThread syncMode, releaseCodecOnOutputThread");
    }
  }

  /**
   * Linear scan of the MediaCodecUtils decoder format list.
   */
  private boolean isSupportedColorFormat(int colorFormat) {
    for (int supported : MediaCodecUtils.DECODER_COLOR_FORMATS) {
      if (supported == colorFormat) {
        return true;
      }
    }
    return false;
  }

  /**
   * Renders one output buffer to the surface and records its metadata for onFrame; while an
   * earlier texture is still pending, this buffer is dropped or briefly waited on.
   */
  private void deliverTextureFrame(
      int index, MediaCodec.BufferInfo info, int rotation, Integer decodeTimeMs) {
    // Load dimensions from shared memory under the dimension lock.
    final int width;
    final int height;
    synchronized (dimensionLock) {
      width = this.width;
      height = this.height;
    }

    // The lock guards the pending metadata shared with onFrame, which clears it on the texture
    // thread.
    synchronized (renderedTextureMetadataLock) {
      if (enableTextureWaitingRenderTimeoutFallback) {
        // A previous texture is still waiting to be rendered: drop the first few frames right
        // away, then wait a little for the renderer before dropping.
        while (renderedTextureMetadata != null) {
          try {
            // After a delivery the count is 0: the 1st and 2nd pending hits drop at once, and from
            // the 3rd on each waits up to textureDelayTimeMs before dropping.
            if (++textureDropCount >= 3) {
              // wait releases the lock so onFrame can clear the metadata and notify this thread.
              renderedTextureMetadataLock.wait(textureDelayTimeMs);
              if (renderedTextureMetadata != null) {
                if (textureDropCount % 5 == 0) {
                  Logging.e(TAG,
                      "Meta data wait timed out,dropped 5 texture frames, current PTS: "
                          + info.presentationTimeUs);
                }
                // For example the 16th consecutive drop raises outputThreadError and the next
                // decode falls back to software.
                if (textureDropCount > TEXTURE_DECODED_WAITING_RENDER_THRESHOLD) {
                  outputThreadError = true;
                }
                // Releasing with render false returns the buffer to the codec without drawing it.
                codec.releaseOutputBuffer(index, false);
                return;
              }
              // The renderer caught up during the wait; the loop condition is now false and this
              // buffer is delivered below.
              continue;
            }
            codec.releaseOutputBuffer(index, false);
            return;
          } catch (InterruptedException e) {
            // An interrupt is logged and the loop checks the pending metadata again.
            Logging.e(TAG, "should not happen,deliverTextureFrame Exception: " + e);
          }
        }
      } else if (renderedTextureMetadata != null) {
        // We are still waiting for texture for the previous frame, drop this one.
        codec.releaseOutputBuffer(index, false);
        return;
      }
      // Size, rotation and color space are set on the helper, and the metadata stored, before the
      // buffer is rendered so the resulting texture meets them in onFrame.
      textureDropCount = 0;
      surfaceTextureHelper.setTextureSize(width, height);
      surfaceTextureHelper.setFrameRotation(rotation);
      surfaceTextureHelper.setColorSpace(colorRange, colorTransfer, colorStandard);
      renderedTextureMetadata = new DecodedTextureMetadata(info.presentationTimeUs, decodeTimeMs);
      codec.releaseOutputBuffer(index, true);
    }
  }

  /**
   * Copies one byte-buffer output into a Java frame buffer, releases the codec buffer and hands
   * the frame to the callback, feeding the callback result into the drop-rate check.
   */
  private void deliverByteFrame(
      int index, MediaCodec.BufferInfo info, int rotation, Integer decodeTimeMs) {
    // Load dimensions from shared memory under the dimension lock.
    int width;
    int height;
    int stride;
    int sliceHeight;
    // All four values are read together under the lock so a concurrent reformat cannot mix old and
    // new values.
    synchronized (dimensionLock) {
      width = this.width;
      height = this.height;
      stride = this.stride;
      sliceHeight = this.sliceHeight;
    }

    // Output must hold at least a tightly packed 4:2:0 frame: 640x480 needs 460800 bytes.
    if (info.size < width * height * 3 / 2) {
      Logging.e(TAG, "Insufficient output buffer size: " + info.size);
      return;
    }
    // For example width 640, height 480, reported stride 1024 and 460800 bytes: 460800 is less
    // than 737280, so the stride becomes 460800*2/1440 = 640.
    if (info.size < stride * height * 3 / 2 && sliceHeight == height && stride > width) {
      // Some codecs report an incorrect stride. Correct it here.
      int correctedStride = info.size * 2 / (height * 3);
      Logging.w(TAG,
          "codec report an incorrect stride: " + stride + " Correct it here to: " + correctedStride);
      stride = correctedStride;
    }

    // Slicing makes index 0 the first byte of this output's payload.
    ByteBuffer buffer = codec.getOutputBuffers()[index];
    ((Buffer) buffer).position(info.offset);
    ((Buffer) buffer).limit(info.offset + info.size);
    buffer = buffer.slice();

    final VideoFrame.Buffer frameBuffer;
    // Planar output is copied as I420; any other supported format is treated as semi-planar and
    // kept as NV12 or converted to I420.
    if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
      frameBuffer = copyI420Buffer(buffer, stride, sliceHeight, width, height);
    } else {
      frameBuffer = hwDecNV12ToRender > 0 
                    ? copyNV12Buffer(buffer, stride, sliceHeight, width, height) 
                    : copyNV12ToI420Buffer(buffer, stride, sliceHeight, width, height);
      if (printOnce) {
        Logging.i(TAG, hwDecNV12ToRender > 0 ?  "copyNV12Buffer" : "copyNV12ToI420Buffer" );
        printOnce = false;
      }
    }
    // The codec buffer goes back only after the frame buffer has been built from it.
    codec.releaseOutputBuffer(index, false);

    // Presentation time returns from microseconds to nanoseconds.
    final long presentationTimeNs = info.presentationTimeUs * 1000;
    VideoFrame frame =
        new VideoFrame(frameBuffer, rotation, presentationTimeNs, colorRange, colorStandard);
    // A negative result counts as a dropped frame and rechecks the fallback; otherwise it counts
    // as an output for the drop rate.
    int spend = callback.onDecodedFrame(frame, decodeTimeMs, null);
    if (spend >= 0) {
      this.fallBackChecker.reportOutput();
    } else {
      this.outputThreadError = this.fallBackChecker.isFallBack();
    }

    // The decoder's own reference is released once the callback returns.
    frame.release();
  }

  public SurfaceTextureHelper createSurfaceTextureHelper() {
    return SurfaceTextureHelper.create("decoder-texture-thread", sharedContext);
  }

  /**
   * Receives the rendered texture from the helper, pairs it with the metadata stored by
   * deliverTextureFrame, and forwards it with the original timestamp and decode time.
   */
  @Override
  public void onFrame(VideoFrame frame) {
    final long presentationTimeNs;
    final Integer decodeTimeMs;
    synchronized (renderedTextureMetadataLock) {
      if (renderedTextureMetadata == null) {
        Logging.e(TAG, "onTextureFrameAvailable, texture metadata is null!");
        return;
      }
      presentationTimeNs = renderedTextureMetadata.presentationTimestampUs * 1000;
      decodeTimeMs = renderedTextureMetadata.decodeTimeMs;
      // Clearing the metadata and notifying frees deliverTextureFrame to render the next buffer.
      renderedTextureMetadata = null;
      renderedTextureMetadataLock.notify();
    }
    VideoFrame newFrame =
        new VideoFrame(
            frame.getBuffer(),
            frame.getRotation(),
            presentationTimeNs,
            frame.getColorSpaceRange(),
            frame.getColorSpaceMatrix());
    // Same accounting as the byte path: negative means dropped.
    int spend = callback.onDecodedFrame(newFrame, decodeTimeMs, null);
    if (spend >= 0) {
      this.fallBackChecker.reportOutput();
    } else {
      this.outputThreadError = this.fallBackChecker.isFallBack();
    }
  }

  /**
   * Allocation and plane-copy wrappers used by the copy routines below.
   */
  public VideoFrame.I420Buffer allocateI420Buffer(int width, int height) {
    return JavaI420Buffer.allocate(width, height);
  }

  public VideoFrame.NV12Buffer allocateNV12Buffer(int width, int height) {
    return JavaNV12Buffer.allocate(width, height);
  }

  public void copyPlane(
      ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride, int width, int height) {
    YuvHelper.copyPlane(src, srcStride, dst, dstStride, width, height);
  }

  /**
   * Copies a planar codec buffer into a new I420 buffer; the Y plane occupies stride*sliceHeight
   * bytes, followed by the U and V planes at half stride and half slice height.
   */
  private VideoFrame.Buffer copyI420Buffer(
      ByteBuffer buffer, int stride, int sliceHeight, int width, int height) {
    // An even stride keeps the chroma stride at exactly half of it.
    if (stride % 2 != 0) {
      throw new AssertionError("Stride is not divisible by two: " + stride);
    }

    // Note that the case with odd `sliceHeight` is handled in a special way.
    // The chroma height contained in the payload is rounded down instead of
    // up, making it one row less than what we expect in WebRTC. Therefore, we
    // have to duplicate the last chroma rows for this case. Also, the offset
    // between the Y plane and the U plane is unintuitive due to padding. This
    // has to be taken into account by the caller.
    final int chromaWidth = (width + 1) / 2;
    // Odd slice height: height 481 gives 240 chroma rows in the payload against 241 in the frame,
    // so the last row is duplicated below.
    final int chromaHeight;
    if ((sliceHeight % 2) == 0) {
      chromaHeight = (height + 1) / 2;
    } else {
      chromaHeight = height / 2;
    }
    final int uvRowStride = stride / 2;

    int yPos = 0;
    // For example stride 640 and slice height 480 put U at 307200 and V at 307200 + 320*480/2 =
    // 384000.
    int uPos = yPos + stride * sliceHeight;
    int vPos = uPos + uvRowStride * sliceHeight / 2;

    VideoFrame.I420Buffer frameBuffer = allocateI420Buffer(width, height);

    ((Buffer) buffer).limit(yPos + stride * height);
    ((Buffer) buffer).position(yPos);
    // The limit covers only the visible height rows of Y, not the padded slice height.
    copyPlane(
        buffer.slice(), stride, frameBuffer.getDataY(), frameBuffer.getStrideY(), width, height);

    ((Buffer) buffer).limit(uPos + uvRowStride * chromaHeight);
    ((Buffer) buffer).position(uPos);
    copyPlane(buffer.slice(), uvRowStride, frameBuffer.getDataU(), frameBuffer.getStrideU(),
        chromaWidth, chromaHeight);
    // The source position moves back to the last chroma row and the destination to the row after
    // the copied ones, so put repeats that one row.
    if (sliceHeight % 2 == 1) {
      ((Buffer) buffer).position(uPos + uvRowStride * (chromaHeight - 1)); // Seek to beginning of last full
                                                                // row.

      ByteBuffer dataU = frameBuffer.getDataU();
      ((Buffer) dataU).position(frameBuffer.getStrideU() * chromaHeight); // Seek to beginning of last frame
                                                               // row.
      dataU.put(buffer); // Copy the last row.
    }

    ((Buffer) buffer).limit(vPos + uvRowStride * chromaHeight);
    ((Buffer) buffer).position(vPos);
    copyPlane(buffer.slice(), uvRowStride, frameBuffer.getDataV(), frameBuffer.getStrideV(),
        chromaWidth, chromaHeight);
    if (sliceHeight % 2 == 1) {
      ((Buffer) buffer).position(vPos + uvRowStride * (chromaHeight - 1)); // Seek to beginning of last full
                                                                // row.

      ByteBuffer dataV = frameBuffer.getDataV();
      ((Buffer) dataV).position(frameBuffer.getStrideV() * chromaHeight); // Seek to beginning of last frame
                                                               // row.
      dataV.put(buffer); // Copy the last row.
    }
    return frameBuffer;
  }

  /**
   * Copies a semi-planar codec buffer into a new NV12 buffer; the interleaved UV plane starts
   * after stride*sliceHeight bytes and uses the same stride as Y.
   */
  private VideoFrame.Buffer copyNV12Buffer(
      ByteBuffer buffer, int stride, int sliceHeight, int width, int height) {
    if (stride % 2 != 0) {
      throw new AssertionError("Stride is not divisible by two: " + stride);
    }

    // Note that the case with odd `sliceHeight` is handled in a special way.
    // The chroma height contained in the payload is rounded down instead of
    // up, making it one row less than what we expect in WebRTC. Therefore, we
    // have to duplicate the last chroma rows for this case. Also, the offset
    // between the Y plane and the UV plane is unintuitive due to padding. This
    // has to be taken into account by the caller.
    final int chromaHeight;
    // Same odd slice height rule as the I420 copy: one chroma row short, duplicated below.
    if ((sliceHeight % 2) == 0) {
      chromaHeight = (height + 1) / 2;
    } else {
      chromaHeight = height / 2;
    }

    int yPos = 0;
    // For example stride 640 and slice height 480 put UV at 307200.
    int uvPos = yPos + stride * sliceHeight;

    VideoFrame.NV12Buffer frameBuffer = allocateNV12Buffer(width, height);

    ((Buffer) buffer).limit(yPos + stride * height);
    ((Buffer) buffer).position(yPos);
    copyPlane(
        buffer.slice(), stride, frameBuffer.getDataY(), frameBuffer.getStride(), width, height);

    ((Buffer) buffer).limit(uvPos + stride * chromaHeight);
    ((Buffer) buffer).position(uvPos);
    // Each UV row holds interleaved U and V bytes, so it is width bytes wide.
    copyPlane(buffer.slice(), stride, frameBuffer.getDataUV(), frameBuffer.getStride(),
        width, chromaHeight);
    // The last UV row is repeated into the final destination row, as in the I420 copy.
    if (sliceHeight % 2 == 1) {
      ((Buffer) buffer).position(uvPos + stride * (chromaHeight - 1)); // Seek to beginning of last full row.

      ByteBuffer dataUV = frameBuffer.getDataUV();
      ((Buffer) dataUV).position(frameBuffer.getStride() * chromaHeight); // Seek to beginning of last frame
                                                               // row.
      dataUV.put(buffer); // Copy the last row.
    }
    return frameBuffer;
  }

  private VideoFrame.Buffer copyNV12ToI420Buffer(
      ByteBuffer buffer, int stride, int sliceHeight, int width, int height) {
    // Wraps the codec buffer with its stride and slice height, without a release callback, and
    // converts it to I420.
    return new JavaNV12Buffer(width, height, stride, sliceHeight, buffer, null).toI420();
  }

  @Override
  public boolean getPrefersLateDecoding() {
    return true;
  }

  @Override
  public boolean isHardwareDecoder() {
    return true;
  }

  /**
   * Carries the timestamp and decode time of the single rendered texture from deliverTextureFrame
   * to onFrame.
   */
  public static class DecodedTextureMetadata {
    final long presentationTimestampUs;
    final Integer decodeTimeMs;

    public DecodedTextureMetadata(long presentationTimestampUs, Integer decodeTimeMs) {
      this.presentationTimestampUs = presentationTimestampUs;
      this.decodeTimeMs = decodeTimeMs;
    }
  }

  /**
   * Tracks a smoothed ratio of inputs without accepted outputs over 2000 ms windows; both decode
   * and output sides call it, so every entry point locks.
   */
  public class FallBackChecker {
    private final Object fallBackCheckerLock = new Object();
    private final static long kWindowSizeMs = 2000;
    private final static float kInputFrameCount = 30;
    private final static float kSensitivity = 0.8f;
    private long curretTime = -1;
    private long inputCount = 0;
    private long outputCount = 0;
    private float dropRate = 0.f;
    private float kDropRateThreshold = 0.15f;

    /**
     * The first call opens a window; a finished window with more than 30 inputs updates dropRate =
     * 0.8*old + 0.2*(in-out)/in and starts a new one, while a finished window with 30 or fewer
     * keeps counting until it has more.
     */
    private void processLogicalUnit() {
      if (this.curretTime == -1) {
        this.curretTime = SystemClock.elapsedRealtime();
      }
      if (SystemClock.elapsedRealtime() - this.curretTime < kWindowSizeMs) {
        return;
      } else if (this.inputCount > kInputFrameCount) {
        // For example in 60 and out 45 from a rate of 0 gives 0.2*0.25 = 0.05; at a steady 25
        // percent loss the rate goes 0.05, 0.09, 0.122, 0.148, 0.168 and passes 0.15 in the fifth
        // window.
        this.dropRate = kSensitivity * this.dropRate
            + ((1 - kSensitivity) * ((this.inputCount - this.outputCount) * 1.0f / this.inputCount));
        this.inputCount = 0;
        this.outputCount = 0;
        this.curretTime = SystemClock.elapsedRealtime();
      }
    }

    /**
     * The window is closed before counting, so this input starts the next window.
     */
    public void reportInput() {
      synchronized (this.fallBackCheckerLock) {
        processLogicalUnit();
        this.inputCount++;
      }
    }

    /**
     * The output is counted before the window is closed, so it lands in the window being
     * evaluated.
     */
    public void reportOutput() {
      synchronized (this.fallBackCheckerLock) {
        this.outputCount++;
        processLogicalUnit();
      }
    }

    /**
     * Closes a finished window first, then compares strictly above the threshold.
     */
    public boolean isFallBack() {
      synchronized (this.fallBackCheckerLock) {
        processLogicalUnit();
        if (this.dropRate > this.kDropRateThreshold) {
          return true;
        }
        return false;
      }
    }

    public void updateDropRateThreshold(final float threshold) {
      synchronized (this.fallBackCheckerLock) {
        Logging.d(TAG, " setDropRateThreshold: " + threshold);
        this.kDropRateThreshold = threshold;
      }
    }

    public float getDropRate() {
      synchronized (this.fallBackCheckerLock) {
        Logging.d(TAG, " inpinpuCount: " + this.inputCount + " outputCount: " + this.outputCount); 
        return this.dropRate;
      }
    }
  }

  /**
   * Keeps a smoothed average of decode input cost per 2000 ms window and compares it with a
   * frame-rate-based limit; it is used only from decode, without a lock.
   */
  public class DecodeInputStuckDetector {
      private final static long kWindowSizeMs = 2000;
      private final static float kSensitivity = 0.8f;
      /**
       * -1 until a rate is given, and isDecodeInStuck reports false while it is not positive.
       */
      private float averageDecoderInCostTimeThreshold = -1;
      private int inputCount = 0;
      private long totalDecoderInCostTime = 0 ;
      private float averageDecoderInCostTime = 0.0f;

      private long currentTime = -1;
      private boolean isWramUping = true;

      /**
       * The first finished window sets the average to that window's mean, and blending with the
       * same mean leaves it unchanged; later windows use 0.8*old + 0.2*mean, for example 600 ms
       * over 60 inputs gives a mean of 10.
       */
      private void processLogicalUnit() {
          if (this.currentTime == -1) {
              this.currentTime = SystemClock.elapsedRealtime();
          }
          if (SystemClock.elapsedRealtime() - this.currentTime < kWindowSizeMs) {
              return;
          } 
          if (isWramUping) {
              isWramUping = false;
              averageDecoderInCostTime = this.totalDecoderInCostTime * 1.0f / this.inputCount; 
          }
          averageDecoderInCostTime = kSensitivity * averageDecoderInCostTime
          + ((1 - kSensitivity) * (totalDecoderInCostTime  * 1.0f / inputCount));
          this.inputCount = 0;
          this.totalDecoderInCostTime = 0;
          this.currentTime = SystemClock.elapsedRealtime();
      }

      /**
       * The count is raised before the window check, so the division by inputCount always has at
       * least one input.
       */
      public void reportDecodeInputCostTime(long costTime) {
           this.totalDecoderInCostTime += costTime;
           this.inputCount++;
           processLogicalUnit();
      }

      /**
       * Above 30 fps the limit is the frame interval minus 2 ms but at least 15 ms: 60 fps gives
       * 14.67, raised to 15. At 30 fps or below it is the interval minus 5 ms: 25 fps gives 35. A
       * rate of 0 gives an infinite limit, never exceeded.
       */
      public void updateAverageDecodeTimeThreshold(float netRecvFrameRate) {
        // jitter:1000 / fps -5.f    
        if (netRecvFrameRate > 30) {
            averageDecoderInCostTimeThreshold = Math.max(15.0f,  1000.0f / netRecvFrameRate - 2.0f);
        } else {
            averageDecoderInCostTimeThreshold = 1000.0f / netRecvFrameRate - 5.f;
        }
      }

      public float getAverageDecodeTimeThreshold() {
          return averageDecoderInCostTimeThreshold;
      }

      public float getAverageDecoderInCostTime() {
          return averageDecoderInCostTime;
      }

      /**
       * Stuck means the smoothed input cost exceeds a positive limit; the average is 0 until the
       * first window closes.
       */
      public boolean isDecodeInStuck() {
        if (averageDecoderInCostTimeThreshold > 0)
          return averageDecoderInCostTime > averageDecoderInCostTimeThreshold;
        return false;
      }
  }
}
