/*
 * Status layer over a video: a shutter, a loading spinner, and an error or replay icon with text,
 * chosen by a bit mask in setState (1 shutter, 2 loading, 4 error, 8 replay). reset() shows the
 * shutter and spinner and unfreezes; lockHidden() freezes and clears. When not frozen,
 * onPlayerStateChanged only queues a clear 2 s after state 4. When frozen, states 2 and 3 show
 * loading, 4 clears, and 5 shows replay and calls the replay-visible listener. Replay clicks go
 * through only while replay is shown, and clear the layer.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.base.BaseLayout;

import rx.Observable;
import rx.functions.Action0;

public class VideoStatusIndicator extends BaseLayout {

    @BindView(R.id.shutter)
    View mShutter;
    @BindView(R.id.progress_bar)
    View mProgressBar;
    @BindView(R.id.iv_error_or_replay)
    ImageView mIvErrorOrReplay;
    @BindView(R.id.tv_error_or_replay)
    TextView mTvErrorOrReplay;
    /**
     * False after reset(), true after lockHidden(); it decides how player states are handled.
     */
    private boolean frozen;
    /**
     * True only while the replay variant is on screen; it gates replayClicks.
     */
    private boolean showReplay;
    private Action0 onReplayVisibleListener;
    /**
     * Held in a field so that the same instance can be removed with removeCallbacks.
     */
    private Runnable hideRunnable = () -> clearState();

    public VideoStatusIndicator(Context context) {
        this(context, null);
    }

    public VideoStatusIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoStatusIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_video_status, this);
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        // Starts with the shutter and spinner visible.
        reset();
    }

    public void setOnReplayVisibleListener(Action0 onReplayVisibleListener) {
        this.onReplayVisibleListener = onReplayVisibleListener;
    }

    /**
     * Clicks are filtered first, so the state is cleared only when replay was shown at the moment
     * of the click.
     */
    public Observable<Void> replayClicks() {
        return RxView.clicks(mIvErrorOrReplay)
                .filter((Void aVoid) -> replayEnabled(aVoid))
                .doOnNext(aVoid -> onReplayClick(aVoid));
    }

    Boolean replayEnabled(Void aVoid) {
        return showReplay;
    }

    void onReplayClick(Void aVoid) {
        clearState();
    }

    public void reset() {
        // 3 is 1 | 2: shutter and loading.
        setState(3);
        frozen = false;

    }

    //1:遮罩 2:加载中 4:错误 8:重播
    public void setState(int state) {
        mShutter.setVisibility((state & 1) > 0 ? VISIBLE : GONE);
        mProgressBar.setVisibility((state & 2) > 0 ? VISIBLE : GONE);
        // 0xc is 4 | 8; either bit shows the icon and text. With 12, the replay bit wins.
        boolean showError = (state & 0xc) > 0;
        mIvErrorOrReplay.setVisibility(showError ? VISIBLE : GONE);
        mTvErrorOrReplay.setVisibility(showError ? VISIBLE : GONE);
        // Cleared on every call so that a replay from before does not linger.
        showReplay = false;
        if (showError) {
            showReplay = (state & 8) > 0;
            mIvErrorOrReplay.setImageResource(showReplay ?
                    R.drawable.ic_video_replay :
                    R.drawable.ic_video_error);
            mTvErrorOrReplay.setText(showReplay ? R.string.replay_video : R.string.video_error);
        }
        // A color of 0 leaves the background transparent when no error or replay is shown.
        setBackgroundColor(showError ? ContextCompat.getColor(getContext(), R.color.black_alpha_30) : 0);

    }

    public void clearState() {
        setState(0);
    }

    public void lockHidden() {
        // Removes any delayed clear before freezing, so it cannot fire later.
        removeCallbacks(hideRunnable);
        frozen = true;
        clearState();
    }

    public void onPlayerStateChanged(int playerState) {
        if (!frozen) {
            if (4 == playerState) {
                // Each state-4 call posts another clear; the layer then stays until the next
                // setState.
                postDelayed(hideRunnable, 2000);
            }
            return;
        }
        // Any state other than 2 to 5 is ignored while frozen.
        switch (playerState) {

            case 2:
            case 3:
                setState(2);
                break;
            case 4:
                clearState();
                break;
            case 5:
                setState(8);
                if (onReplayVisibleListener != null) {
                    onReplayVisibleListener.call();
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending clear so it does not run after the view leaves the window.
        removeCallbacks(hideRunnable);
    }

}
