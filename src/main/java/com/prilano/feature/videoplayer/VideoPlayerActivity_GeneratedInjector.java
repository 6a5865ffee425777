/*
 * Its single method injects a VideoPlayerActivity. The activity base casts its component to this
 * interface.
 */
package com.prilano.feature.videoplayer;

public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
