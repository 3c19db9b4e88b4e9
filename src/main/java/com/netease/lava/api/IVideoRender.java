/*
 * Defines what a video renderer must support: it receives frames as a VideoSink and can be
 * cleared, mirrored and scaled. The default methods report raw-data buffers and a non-external
 * renderer. The defaults ignore buffer-type, external, remote-view and listener settings, so
 * implementers override only what they support.
 */
package com.netease.lava.api;

import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.VideoViewActionListener;

public interface IVideoRender extends VideoSink {

  /** Buffer format. */
  @Keep
  enum VideoBufferType {
    // raw data
    VIDEO_BUFFER_TYPE_RAW_DATA,
    // texture
    VIDEO_BUFFER_TYPE_TEXTURE
  }

  @Keep
  enum ScalingType {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL,
    SCALE_ASPECT_BALANCED,
  }

  @Override
  void onFrame(VideoFrame frame);

  void clearImage();

  void setMirror(boolean mirror);

  boolean isMirror();

  void setScalingType(ScalingType rendererScalingType);

  default void setVideoBufferType(VideoBufferType type) {
  }

  /**
   * An implementation that overrides neither method still reports raw data after
   * setVideoBufferType is called, because the default setter stores nothing.
   */
  default VideoBufferType getVideoBufferType() {
    return VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
  }

  default boolean isExternalRender() {
    return false;
  }

  default void setExternalRender(boolean external) {
  }

  default void markAsRemoteView() {

  }

  default void setLocalViewActionListener(VideoViewActionListener localViewActionListener, int born) {

  }
}
