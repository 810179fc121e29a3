/*
 * Plays one video URL through an ExoPlayer that it builds, owns and releases, and relays the
 * player's callbacks to the screen. prepare builds a new player only for a new URL or after
 * release, so calling it again with the same URL just resumes. Playback and play-when-ready
 * changes go to the VideoPlayerListener as renumbered states. The first ready state of each player
 * goes once to the ready listener as a VideoPlayerState wrapping that player.
 */
package com.weltatix.jike.business.video;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.weltatix.jike.business.video.player.VideoPlayerListener;
import com.weltatix.jike.business.video.player.VideoPlayerState;

import rx.functions.Action1;

/**
 * Written for this project from its caller (ui/activity/VideoActivity): the video player over ExoPlayer 2 (the
 * player the build carries). Preparing the URL it already plays only plays it on, from where it stands.
 */
public class VideoPlayerImpl implements VideoPlayer, Player.Listener {

    private final Context context;
    private ExoPlayer player;
    private String videoUrl;
    private VideoPlayerListener listener;
    private Action1<VideoPlayerState> onReadyListener;
    /**
     * Whether the ready listener has already been called for the current player; release clears it
     * so the next player reports ready again.
     */
    private boolean readyTold;

    public VideoPlayerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setOnReadyListener(Action1<VideoPlayerState> onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    @Override
    public void prepare(String videoUrl, VideoPlayerListener listener) {
        this.listener = listener;
        // videoUrl must be non-null here. A changed URL releases the old player first, which
        // detaches this listener so its callbacks stop arriving.
        if (player == null || !videoUrl.equals(this.videoUrl)) {
            release();
            this.videoUrl = videoUrl;
            player = new ExoPlayer.Builder(context).build();
            player.addListener(this);
            player.setMediaItem(MediaItem.fromUri(videoUrl));
            player.prepare();
        }
        player.setPlayWhenReady(true);
    }

    @Override
    public void setSurface(Surface surface) {
        // Null or invalid surfaces are ignored, as is any call before prepare has built a player.
        if (player != null && surface != null && surface.isValid()) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void clearSurface() {
        if (player != null) {
            player.clearVideoSurface();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
        videoUrl = null;
        readyTold = false;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        tellState();
        // tellState runs first, so the screen's listener sees the ready state (4) before the ready
        // listener gets the player.
        if (playbackState == Player.STATE_READY && !readyTold && onReadyListener != null) {
            readyTold = true;
            onReadyListener.call(new VideoPlayerState(player));
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        tellState();
    }

    /** ExoPlayer 2's states (1 idle, 2 buffering, 3 ready, 4 ended) told as ExoPlayer 1 numbered them. */
    private void tellState() {
        int state = player.getPlaybackState();
        if (listener != null) {
            // Idle stays 1 and every other state shifts up one: buffering 2 becomes 3, ready 3
            // becomes 4, ended 4 becomes 5. So 2 (preparing) is never sent.
            listener.onStateChanged(player.getPlayWhenReady(), state == Player.STATE_IDLE ? 1 : state + 1);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (listener != null) {
            listener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees,
                    videoSize.pixelWidthHeightRatio);
        }
    }
}
