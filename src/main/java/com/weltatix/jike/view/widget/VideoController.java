/*
 * Overlay of video controls (play/pause, seek bar, time text, close, small-window and orientation
 * buttons) that drives the MediaPlayerControl passed to setMediaPlayer. A Handler carries two
 * messages. Message 1 refreshes progress and re-posts itself to the next whole second while the
 * overlay is showing, not dragging and playing. Message 0 fades the overlay out. show(timeout)
 * fades in, starts the refresh and re-arms the hide; dragging the seek bar pauses refreshes and
 * seeks the player directly. release() cancels both messages and drops the player.
 */
package com.weltatix.jike.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.widget.view.base.BaseLayout;

import java.util.Formatter;
import java.util.Locale;

import rx.Observable;

public class VideoController extends BaseLayout {

    /**
     * Bound to the Looper of the thread that builds the view, so both messages run there.
     */
    final private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mediaPlayer == null) {
                        break;
                    }
                    int pos = updateProgress();
                    // The loop ends as soon as any condition fails; show() starts it again.
                    if (!dragging && showing && mediaPlayer.isPlaying()) {
                        // Example: at position 2350 ms the delay is 650 ms, so the next tick lands
                        // on 3000 and the shown seconds change on time.
                        sendMessageDelayed(obtainMessage(1), 1000 - pos % 1000);
                    }
                    break;
                case 0:
                    hide(false);
                    break;
            }
        }
    };

    @BindView(R.id.iv_close)
    View mIvClose;
    @BindView(R.id.iv_open_small)
    View mIvOpenSmall;

    @BindView(R.id.iv_toggle)
    ImageView mIvToggle;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_switch_orientation)
    ImageView mIvSwitchOrientation;
    @BindView(R.id.lay_bottom_controller)
    View mLayBottomController;
    /**
     * Null before setMediaPlayer and after release; every use checks for null first.
     */
    private MediaController.MediaPlayerControl mediaPlayer;
    /**
     * Set as soon as a fade starts, not when it ends.
     */
    private boolean showing;
    /**
     * True from touch start to touch stop on the seek bar; it blocks updateProgress.
     */
    private boolean dragging;
    /**
     * Destination of formatter, shared by every formatTime call.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    /**
     * Kept so that a new fade can cancel the one still running.
     */
    private ObjectAnimator fadeAnimator;

    public VideoController(Context context) {
        this(context, null);
    }

    public VideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_video_controller, this);
        // In the layout preview, binding and setup are skipped, so the bound fields stay null
        // there.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        bindListeners();
        // Starts fully transparent; show() fades it in.
        setAlpha(0);
        // Returning true marks every touch on the bottom bar as handled.
        mLayBottomController.setOnTouchListener((v, event) -> true);
    }

    private void bindListeners() {
        mIvToggle.requestLayout();
        RxView.clicks(mIvToggle)
                .doOnNext(aVoid -> onPlayPauseClick(aVoid))
                .subscribe(new EmptySubscriber<>());

        // A maximum of 1000 makes progress thousandths of the duration.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(seekListener);
    }

    void onPlayPauseClick(Void aVoid) {
        togglePlayPause();
        // Each toggle restarts the 3 s auto-hide.
        show(3000);
    }

    public Observable<Void> closeClicks() {
        return RxView.clicks(mIvClose);
    }

    public Observable<Void> openSmallClicks() {
        return RxView.clicks(mIvOpenSmall);
    }

    public void setOpenSmallVisible(boolean visible) {
        mIvOpenSmall.setVisibility(visible ? VISIBLE : GONE);
    }

    public Observable<Void> switchOrientationClicks() {
        return RxView.clicks(mIvSwitchOrientation);
    }

    public void setSwitchOrientationVisible(boolean visible) {
        mIvSwitchOrientation.setVisibility(visible ? VISIBLE : GONE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTvPlayTime.getLayoutParams();
        // 5 dp of margin beside the visible button, 15 dp when the button is gone.
        lp.rightMargin = DisplayUtils.dpToPx(visible ? 5f : 15f);
    }

    public void setSwitchOrientationIcon(boolean portrait) {
        mIvSwitchOrientation.setImageResource(portrait ?
                R.drawable.ic_video_portrait : R.drawable.ic_video_landscape);
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
            // 3600000 ms is one hour, which keeps the overlay up for the whole drag.
            show(3600000);
            dragging = true;
            // Stops the refresh loop so it does not move the thumb under the finger.
            handler.removeMessages(1);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser || mediaPlayer == null) {
                return;
            }
            long duration = mediaPlayer.getDuration();
            // Example: duration 200000 ms and progress 250 give 50000 ms; the long math keeps
            // duration * progress from overflowing int.
            long newPosition = duration * progress / 1000L;
            mediaPlayer.seekTo((int) newPosition);
            // The time text is set here because updateProgress returns early while dragging.
            String timeStamp = String.format(Locale.US, "%s/%s",
                    formatTime((int) newPosition), formatTime((int) duration));
            mTvPlayTime.setText(timeStamp);

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            // dragging is cleared first; otherwise updateProgress would return without reading the
            // player.
            updateProgress();
            updatePlayPause();
            show(3000);
        }
    };

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        mediaPlayer = player;
    }

    public void show() {
        show(3000);
    }


    /**
     * A timeout of 0 schedules no new hide, and it also leaves any hide already queued in place.
     */
    public void show(int timeout) {
        if (mediaPlayer != null) {
            if (!showing) {
                // Done only on the first show; later calls just refresh the icon and the timers.
                updateProgress();
                mIvToggle.requestFocus();
                showing = true;
                animateFade(true);
            }
            updatePlayPause();
            // Runs one refresh at once, which restarts the one-second loop.
            handler.sendEmptyMessage(1);
            if (timeout != 0) {
                // Removes the earlier hide so the latest timeout wins.
                handler.removeMessages(0);
                Message msg = handler.obtainMessage(0);
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    private void updatePlayPause() {
        if (mediaPlayer != null) {
            mIvToggle.setImageResource(mediaPlayer.isPlaying() ?
                    R.drawable.ic_video_pause :
                    R.drawable.ic_video_controller_play);
        }

    }

    private void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPause();
    }

    /**
     * Does nothing if the overlay is not showing; immediate uses GONE instead of a fade.
     */
    public void hide(boolean immediate) {
        if (!showing) {
            return;
        }
        showing = false;
        // Stops the refresh loop; a pending message 0 stays queued.
        handler.removeMessages(1);
        if (immediate) {
            setVisibility(GONE);
        } else {
            animateFade(false);
        }

    }

    public boolean isShowing() {
        return showing;
    }


    /**
     * Returns 0 when dragging or without a player, and the current position in ms otherwise.
     */
    private int updateProgress() {
        if (dragging || mediaPlayer == null) {
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (duration > 0) {
            // Example: 30000 of 120000 ms gives 250; the check on duration > 0 avoids dividing by
            // zero.
            long pos = 1000L * position / duration;
            mSeekBar.setProgress((int) pos);
        }
        int percent = mediaPlayer.getBufferPercentage();
        // The buffer percentage, 0 to 100, is scaled by 10 to match the 0 to 1000 range.
        mSeekBar.setSecondaryProgress(percent * 10);
        String timeStamp = String.format(Locale.US, "%s/%s",
                formatTime(position), formatTime(duration));
        mTvPlayTime.setText(timeStamp);
        return position;
    }

    /**
     * Example: 125000 ms is 125 s, which gives "02:05"; 6000000 ms is 100 minutes, which gives
     * "100:00" without padding.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // The shared builder is cleared before each format; toString() returns a new String, so
        // results already returned are unaffected.
        formatBuilder.setLength(0);
        String fm = minutes < 100 ? "%02d:%02d" : "%d:%02d";
        return formatter.format(fm, minutes, seconds).toString();
    }

    private void animateFade(boolean show) {
        // Cancels the running fade so a show and a hide do not overlap.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = show ? VisibilityAnimator.show(this) : VisibilityAnimator.hide(this);
    }

    /**
     * hide(true) acts only while showing, but both messages are removed in every case.
     */
    public void release() {
        hide(true);
        handler.removeMessages(0);
        handler.removeMessages(1);
        // After this, show() does nothing until setMediaPlayer is called again.
        this.mediaPlayer = null;
    }
}
