/*
 * Overlay with a progress bar that shows volume. setVolume fades the view in, animates the bar
 * from its current progress to volume × 100 over 100 ms, and cancels any animation still running.
 * It also re-arms a one-second fade-out, so the view hides one second after the last change.
 * Detaching drops the pending fade-out and cancels the animation.
 */
package com.weltatix.jike.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.animation.AnimatorHelper;
import com.weltatix.jike.widget.view.base.BaseLayout;

public class VolumeIndicator extends BaseLayout {

    @BindView(R.id.progress_volume)
    ProgressBar mVolumeProgress;
    /**
     * Held in a field so that the same instance can be removed before it is posted again.
     */
    private Runnable hideRunnable = () -> fadeOut();

    private ValueAnimator volumeAnimator;

    public VolumeIndicator(Context context) {
        this(context, null);
    }

    public VolumeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void fadeOut() {
        VisibilityAnimator.hide(this);
    }

    private void init() {
        inflate(getContext(), R.layout.layout_volume_indicator, this);
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);

    }

    public void setVolume(float volume) {
        VisibilityAnimator.show(this);
        if (volumeAnimator != null) {
            // Cancels the previous animation so that two animators do not both write the progress.
            AnimatorHelper.cancel(volumeAnimator, true);
        }

        // Example: a volume of 0.45 targets 45; the cast truncates, so 0.999 gives 99.
        volumeAnimator = ValueAnimator.ofInt(mVolumeProgress.getProgress(), (int) (volume * 100));
        volumeAnimator.addUpdateListener(animation -> onVolumeAnimationUpdate(animation));
        volumeAnimator.setDuration(100);
        volumeAnimator.start();
        // Removed before posting, so only the latest one-second timer remains.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 1000);
    }

    void onVolumeAnimationUpdate(ValueAnimator animation) {
        // ofInt yields Integer values, so the cast unboxes.
        int progress = (int) animation.getAnimatedValue();
        mVolumeProgress.setProgress(progress);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the fade-out from running after detach.
        removeCallbacks(hideRunnable);
        if (volumeAnimator != null) {
            AnimatorHelper.cancel(volumeAnimator, true);
        }
    }
}
