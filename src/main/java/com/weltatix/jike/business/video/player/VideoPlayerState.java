package com.weltatix.jike.business.video.player;

import android.widget.MediaController;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Written for this project from its caller (ui/activity/VideoActivity): a player that has become ready, handed to
 * the screen so that its controller can play, pause and seek it.
 */
public class VideoPlayerState {

    private final ExoPlayer player;

    public VideoPlayerState(ExoPlayer player) {
        this.player = player;
    }

    /** The player as the platform's media controls drive one (times in milliseconds). */
    public MediaController.MediaPlayerControl getPlayerControl() {
        return new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                player.setPlayWhenReady(true);
            }

            @Override
            public void pause() {
                player.setPlayWhenReady(false);
            }

            @Override
            public int getDuration() {
                long duration = player.getDuration();
                return duration == C.TIME_UNSET ? 0 : (int) duration;
            }

            @Override
            public int getCurrentPosition() {
                return (int) player.getCurrentPosition();
            }

            @Override
            public void seekTo(int pos) {
                player.seekTo(pos);
            }

            @Override
            public boolean isPlaying() {
                return player.getPlayWhenReady();
            }

            @Override
            public int getBufferPercentage() {
                return player.getBufferedPercentage();
            }

            @Override
            public boolean canPause() {
                return true;
            }

            @Override
            public boolean canSeekBackward() {
                return true;
            }

            @Override
            public boolean canSeekForward() {
                return true;
            }

            @Override
            public int getAudioSessionId() {
                return player.getAudioSessionId();
            }
        };
    }
}
