/*
 * Overlay that drives a MediaPlayerControl: the toggle button pauses or starts it, the seek bar
 * maps per-mille progress to playback positions, and a label shows current and total time. A
 * handler carries two messages: 0 hides the overlay after a timeout, and 1 refreshes progress once
 * per playback second while the overlay is shown. showControllerFor fades the overlay in, restarts
 * the refresh and reschedules the hide; hideController and release stop the refresh. Nothing shows
 * until setMediaPlayer runs, and after release the show, toggle and seek calls return early.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.view.widget.AnimHelper;
import com.weltatix.jike.widget.view.base.BaseMessageRefer;

import java.util.Formatter;
import java.util.Locale;

import rx.Observable;

public class VideoController extends BaseMessageRefer {

  StringBuilder builder;
  Formatter formatter;
  @BindView(R.id.iv_open_small)
  View mIvOpenSmall;
  @BindView(R.id.iv_close)
  View mIvClose;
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
  private MediaController.MediaPlayerControl mediaPlayer;
  private boolean seeking;
  private boolean controllerShowing;
  private ObjectAnimator visibilityAnimator;
  /**
   * Message 1 reposts itself only while the overlay is shown, the user isn't dragging and the
   * player is playing, so the loop ends on its own once any of these stops holding.
   */
  private final Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          hideController(false);
          break;
        case 1:
          if (mediaPlayer == null) {
            return;
          }
          int pos = updateProgress();
          // 正在拖动中不自动刷新
          if (!seeking && controllerShowing && mediaPlayer.isPlaying()) {
            msg = obtainMessage(1);
            // Aims the next tick at the next whole second of playback: at pos 2350 ms the delay is
            // 1000 - 350 = 650 ms; a returned 0 gives a full second.
            sendMessageDelayed(msg, 1000 - (pos % 1000));
          }
          break;
      }
    }
  };

  public VideoController(Context context) {
    this(context, null, 0);
  }

  public VideoController(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void beginSeek() {
    // An hour-long timeout keeps the overlay up for the whole drag, and pending refreshes are
    // dropped so they can't move the thumb under the finger.
    showControllerFor(60 * 60 * 1000);
    seeking = true;
    messageHandler.removeMessages(1);
  }

  public void endSeek() {
    seeking = false;
    // Runs after seeking is cleared, because updateProgress does nothing while it is true; the
    // 3-second timeout then replaces the hour-long one.
    updateProgress();
    updatePlayPauseIcon();
    showControllerFor(3000);
  }

  private void initView() {
    inflate(getContext(), R.layout.layout_video_controller, this);
    if (!isInEditMode()) {
      ButterKnife.bind(this);
      builder = new StringBuilder();
      formatter = new Formatter(builder, Locale.getDefault());
      bindListeners();
      // 隐藏控制组件
      setAlpha(0f);
      // 防止底部控制器点击穿透
      mLayBottomController.setOnTouchListener((v, event) -> true);
    }
  }

  private void bindListeners() {
    mIvToggle.requestLayout();
    RxView.clicks(mIvToggle).doOnNext(ignored -> {
      togglePlayback();
      showControllerFor(3000);
    }).subscribe(new DefaultSubscriber<>());

    // Progress is kept in per-mille of the duration; updateProgress, seekToPosition and
    // seekByFraction all rely on this 1000 scale.
    mSeekBar.setMax(1000);
    mSeekBar.setOnSeekBarChangeListener(seekBarListener);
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

  public void setOrientationIcon(boolean portrait) {
    mIvSwitchOrientation.setImageResource(portrait ? R.drawable.ic_video_portrait : R.drawable.ic_video_landscape);
  }

  public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
    this.mediaPlayer = mediaPlayer;
    showControllerDefault();
  }

  public void showControllerDefault() {
    showControllerFor(3000);
  }

  public void showControllerFor(int timeoutMs) {
    if (mediaPlayer == null) {
      return;
    }
    // Progress, focus and the fade-in run only on the hidden-to-shown change; repeated calls just
    // refresh the icon and the timers.
    if (!controllerShowing) {
      updateProgress();
      mIvToggle.requestFocus();
      controllerShowing = true;
      animateVisibility(true);
    }
    updatePlayPauseIcon();
    messageHandler.sendEmptyMessage(1);
    // A timeout of 0 leaves any hide already scheduled in place; a nonzero value replaces it.
    if (timeoutMs != 0) {
      messageHandler.removeMessages(0);
      Message msg = messageHandler.obtainMessage(0);
      messageHandler.sendMessageDelayed(msg, timeoutMs);
    }
  }

  private void updatePlayPauseIcon() {
    if (mediaPlayer == null) {
      return;
    }
    int icon = mediaPlayer.isPlaying() ? R.drawable.ic_video_pause : R.drawable.ic_video_controller_play;
    mIvToggle.setImageResource(icon);
  }

  final void togglePlayback() {
    if (mediaPlayer == null) {
      return;
    }
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    } else {
      mediaPlayer.start();
    }
    updatePlayPauseIcon();
  }

  public void hideController(boolean immediately) {
    if (controllerShowing) {
      controllerShowing = false;
      // Only the refresh loop is stopped; a pending hide message later finds controllerShowing
      // false and does nothing.
      messageHandler.removeMessages(1);
      if (immediately) {
        setVisibility(GONE);
      } else {
        animateVisibility(false);
      }
    }
  }

  public boolean isShowing() {
    return controllerShowing;
  }

  private int updateProgress() {
    if (seeking) {
      return 0;
    }
    if (mediaPlayer == null) {
      return 0;
    }
    int currentPos = mediaPlayer.getCurrentPosition();
    int duration = mediaPlayer.getDuration();
    // Durations under 100 ms, including 0, leave the views unchanged, which also avoids dividing
    // by zero.
    if (duration < 100) {
      return 0;
    }
    // Widened to long before multiplying so long positions don't overflow: 30000 ms of 120000 ms
    // gives 30000000 / 120000 = 250.
    int position = (int) ((currentPos * 1000l) / duration);
    mSeekBar.setProgress(position);
    // 更新缓冲进度
    int percent = mediaPlayer.getBufferPercentage();
    mSeekBar.setSecondaryProgress(percent * 10);

    String time = String.format(Locale.US, "%s/%s", formatTime(currentPos), formatTime(duration));
    mTvPlayTime.setText(time);
    return currentPos;
  }

  private String formatTime(int timeMs) {
    int totalSeconds = timeMs / 1000;
    int seconds = totalSeconds % 60;
    int minutes = totalSeconds / 60;
    builder.setLength(0);
    // Minutes are zero-padded below 100: 125000 ms gives 2 min 5 s, shown as 02:05, while 6000000
    // ms gives 100 min, shown as 100:00.
    String format = minutes < 100 ? "%02d:%02d" : "%d:%02d";
    return formatter.format(format, minutes, seconds).toString();
  }


  private void animateVisibility(boolean visible) {
    if (visibilityAnimator != null) {
      visibilityAnimator.cancel();
    }
    visibilityAnimator = visible ? AnimHelper.show(this) : AnimHelper.hide(this);
  }

  // 隐藏控制器，清除所有消息并释放播放器
  public void release() {
    // Hides without animation first, then drops both message types regardless of whether the
    // overlay was showing, so no timer reaches the view or player afterwards.
    hideController(true);
    messageHandler.removeMessages(0);
    messageHandler.removeMessages(1);
    mediaPlayer = null;
  }

  public void clickToggle() {
    mIvToggle.performClick();
  }

  public void seekByFraction(float fraction) {
    // Steps by a fraction of the full range and clamps to 1..max: from 500, fraction 0.1 gives
    // 600, while -0.7 gives -200, clamped to 1.
    int curr = Math.max(1, Math.min(mSeekBar.getProgress() + (int) (mSeekBar.getMax() * fraction), mSeekBar.getMax()));
    // Setting progress from code reaches onProgressChanged with fromUser false, so the listener
    // skips it and the seek happens explicitly below.
    mSeekBar.setProgress(curr);

    seekToPosition(curr);
  }


  private void seekToPosition(int progress) {
    if (mediaPlayer == null) {
      return;
    }
    long duration = mediaPlayer.getDuration();
    // Maps per-mille progress back to milliseconds: progress 250 of a 200000 ms duration seeks to
    // 50000 ms. The label is set here because updateProgress returns early during a drag.
    long newPosition = (duration * progress) / 1000L;
    mediaPlayer.seekTo((int) newPosition);
    String time = String.format(Locale.US, "%s/%s", formatTime((int) newPosition), formatTime((int) duration));
    mTvPlayTime.setText(time);
  }


  private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      beginSeek();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (!fromUser) {
        return;
      }
      seekToPosition(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      endSeek();
    }
  };


}
