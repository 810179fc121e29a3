package com.weltatix.jike.business.video;

import android.view.Surface;

import com.weltatix.jike.business.video.player.VideoPlayerListener;
import com.weltatix.jike.business.video.player.VideoPlayerState;

import rx.functions.Action1;

/**
 * Written for this project from its caller (ui/activity/VideoActivity): plays one video's URL on a surface.
 */
public interface VideoPlayer {

    /** Called once the prepared video is ready to play. */
    void setOnReadyListener(Action1<VideoPlayerState> onReadyListener);

    /** Loads the video and plays it as soon as it can, telling the listener its states. */
    void prepare(String videoUrl, VideoPlayerListener listener);

    void setSurface(Surface surface);

    void clearSurface();

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
