package com.weltatix.jike.business.video.player;

/**
 * Written for this project from its caller (ui/activity/VideoActivity): what a video player tells its screen.
 * States are numbered as ExoPlayer 1 numbered them (1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended), as the
 * older status indicator reads them.
 */
public interface VideoPlayerListener {

    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio);
}
