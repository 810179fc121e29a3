/*
 * A video control bar with a play/pause toggle, a 1000-step seek bar that also shows buffered
 * progress, a time label and an orientation button, all driven by the VideoPlayer given to
 * setMediaPlayer. Calls to updateProgress move the bar, while a drag runs startSeek, seekPreview
 * and stopSeek in that order. The seeking flag keeps updateProgress from moving the bar during a
 * drag. Seek and toggle events go to an optional Host and an optional Boolean toggle listener.
 * Until a player is set, the player methods do nothing.
 */
package com.weltatix.jike.business.video.ui.widget.controller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.function.Consumer;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.util.NumberFormatter;
import com.weltatix.jike.lib.widget.RoundRectHelper;
import com.weltatix.videoplayer.core.PlayerListener;
import com.weltatix.videoplayer.core.VideoPlayer;

import io.reactivex.h_2;

import java.util.Locale;

public class VideoProgressSeekBar extends FrameLayout {
    @BindView(R.id.iv_toggle)
    ImageView mIvToggle;
    @BindView(R.id.video_seek_bar_progressbar)
    ProgressBar mBufferProgressBar;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.iv_switch_orientation)
    ImageView mIvSwitchOrientation;
    //当前播放器
    private VideoPlayer mediaPlayer;
    /**
     * True from a seekable drag's start until stopSeek. While it is set, updateProgress leaves the
     * bar alone.
     */
    private boolean seeking;
    /**
     * Bar position when the drag began, used as the base for the offset that seekPreview shows.
     */
    private int seekStartProgress;
    //是否需要重新播放
    private boolean pendingRestart;
    /**
     * Refreshes the toggle icon on each play-state report. It is registered in setMediaPlayer and
     * removed on detach.
     */
    private final PlayerListener playerListener = playing -> updatePlayIcon();
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            startSeek();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int seekProgress, boolean fromUser) {
            // Only user drags preview here. setProgress calls made from code, such as those in
            // updateProgress, are ignored.
            if (fromUser) {
                seekPreview(seekProgress);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            stopSeek();
        }
    };
    private Consumer<Boolean> toggleListener;
    Host host;

    public VideoProgressSeekBar(Context context) {
        this(context, null);
    }

    public VideoProgressSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_video_progress_seek_bar, this);

        // In the layout editor only the inflated views are shown, and binding and listeners are
        // skipped.
        if (isInEditMode()) {
            return;
        }

        ButterKnife.bind(this);
        mIvToggle.requestLayout();
        // Progress is the position in thousandths of the duration everywhere in this class.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
        RoundRectHelper.setProgressColor(mBufferProgressBar, ContextCompat.c(getContext(), R.color.white_ar50));
        RxViews.clicks(mIvToggle).b(o -> {
            togglePlay();
            if (host != null) {
                host.onPlayToggled();
            }
        }).e();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.removeListener(playerListener);
        }
    }

    public void setHost(Host host) {
        this.host = host;
    }

    //更新当前播放进度
    public int updateProgress() {
        // Returns the player position, or -1 while seeking, with no player, or when the duration
        // is too short.
        if (!seeking && mediaPlayer != null) {
            int pos = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            // Durations under 100 are skipped, which also avoids dividing by zero.
            if (duration >= 100) {
                // Example: pos 30000 and duration 120000 give 250. The long product avoids int
                // overflow.
                long pos1 = 1000L * pos / duration;
                mSeekBar.setProgress((int) pos1);
                int percent = mediaPlayer.getBufferPercentage();
                // Scaled by 10 to fit the 1000-step bar, so 45 becomes 450.
                mSeekBar.setSecondaryProgress(percent * 10);

                String text = String.format(Locale.US, "%s/%s", NumberFormatter.formatDuration(pos), NumberFormatter.formatDuration(duration));
                mTvPlayTime.setText(text);
                return pos;
            }
        }
        return -1;
    }

    private boolean canSeek() {
        // Seeking is allowed if the player can move in either direction.
        return mediaPlayer != null && (mediaPlayer.canSeekBackward() || mediaPlayer.canSeekForward());
    }

    public void startSeek() {
        if (mediaPlayer != null && canSeek()) {
            seeking = true;
            seekStartProgress = mSeekBar.getProgress();
            if (host != null) {
                host.onSeekStart();
            }
        }
    }

    private void seekPreview(int progress) {
        if (mediaPlayer != null && canSeek()) {
            long duration = mediaPlayer.getDuration();
            // Example: progress 250 with a duration of 120000 gives 30000.
            long newPos = progress * duration / 1000L;
            String text = String.format(Locale.US, "%s/%s", NumberFormatter.formatDuration((int) newPos),
                    NumberFormatter.formatDuration((int) duration));
            mTvPlayTime.setText(text);

            // The offset is measured from the drag start. Moving from 250 to 500 with a duration
            // of 120000 gives 30000, which formatSeekOffset shows as "+30秒".
            long offset = duration * (progress - seekStartProgress) / 1000L;
            String text2 = formatSeekOffset((int) offset);
            if (host != null) {
                host.onSeekPreview(text, text2);
            }
        }
    }

    public void stopSeek() {
        if (mediaPlayer != null && canSeek()) {
            long newPos = (long) mediaPlayer.getDuration() * mSeekBar.getProgress() / 1000L;
            mediaPlayer.seekTo((int) newPos);
            // Cleared before updateProgress so that it can redraw the bar and label.
            seeking = false;
            updateProgress();
            updatePlayIcon();
            if (host != null) {
                host.onSeekEnd();
            }
        } else {
            // When seeking is not possible, the bar snaps back to 0.
            mSeekBar.setProgress(0);
        }
    }

    private String formatSeekOffset(int offsetMs) {
        int offsetSec = offsetMs / 1000;
        String text;
        // Below 300 s it shows signed whole seconds; at 300 s or more it shows signed minutes to
        // one decimal, so 450 s gives "+7.5分".
        if (Math.abs(offsetSec) < 300) {
            text = String.format(Locale.CHINA, "%+d秒", offsetSec);
        } else {
            text = String.format(Locale.CHINA, "%+.1f分", offsetSec / 60f);
        }
        return text;
    }

    public void updatePlayIcon() {
        if (mediaPlayer != null) {
            mIvToggle.setImageResource(mediaPlayer.isPlaying() ? R.drawable.ic_mediaplayer_videoplayer_pause :
                    R.drawable.ic_mediaplayer_videoplayer_play);
        }
    }

    public void togglePlay() {
        if (mediaPlayer != null) {
            // Flips the player's current state, then reports the state read back after the change.
            setPlaying(!mediaPlayer.isPlaying());
            if (toggleListener != null) {
                toggleListener.accept(mediaPlayer.isPlaying());
            }
        }
    }

    public void setPlaying(boolean playing) {
        if (mediaPlayer != null) {
            if (playing) {
                mediaPlayer.start();
                // After pause() has set pendingRestart, a player that cannot seek forward restarts
                // from 0 when resumed.
                if (pendingRestart && !mediaPlayer.canSeekForward()) {
                    mediaPlayer.seekTo(0);
                    updateProgress();
                }
            } else {
                mediaPlayer.pause();
            }
            updatePlayIcon();
            // Any explicit play or pause clears the restart request that pause() set.
            pendingRestart = false;
        }
    }

    public h_2<Object> orientationClicks() {
        return RxViews.clicks(mIvSwitchOrientation);
    }

    public void setOrientationIcon(boolean isHorizontal) {
        mIvSwitchOrientation.setImageResource(isHorizontal ? R.drawable.ic_mediaplayer_videoplayer_portrait :
                R.drawable.ic_mediaplayer_videoplayer_landscape);
    }

    public void setMediaPlayer(VideoPlayer player) {
        this.mediaPlayer = player;
        // player must be non-null, because addListener is called on it directly.
        this.mediaPlayer.addListener(playerListener);
    }

    public void seekByFraction(float delta) {
        // delta is a fraction of the bar, so 0.1 adds 100 steps. The result is clamped to 1..1000,
        // so 950 plus 0.1 gives 1000.
        int newProgress = Math.max(1, Math.min(mSeekBar.getProgress() + (int) (mSeekBar.getMax() * delta), mSeekBar.getMax()));
        mSeekBar.setProgress(newProgress);
        // Only previews; the player does not move until stopSeek applies the bar position.
        seekPreview(newProgress);
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            updatePlayIcon();
            // Tells the next setPlaying(true) that it may need to restart from 0.
            pendingRestart = true;
        }
    }

    public void setBufferingVisible(boolean visible) {
        // The buffering spinner and the toggle button swap places, so only one shows at a time.
        mBufferProgressBar.setVisibility(visible ? VISIBLE : INVISIBLE);
        mIvToggle.setVisibility(visible ? INVISIBLE : VISIBLE);
    }

    public void replay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    public void setOnToggleListener(Consumer<Boolean> listener) {
        toggleListener = listener;
    }
}
