/*
 * Shows a short-lived volume bar over the video. setVolume reveals the view, animates its progress
 * bar toward the new level and restarts a one-second timer whose runnable hides the view again.
 * The shown flag stops show and hide from repeating. Detaching from the window drops the pending
 * hide and cancels any running animation.
 */
package com.weltatix.jike.business.video.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.view.widget.ViewVisibility
import com.weltatix.jike.widget.AnimatorHelper

class VolumeIndicator @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr) {
    @BindView
    internal lateinit var volumeProgress: ProgressBar

    private var shown: Boolean = false
    private var animator: Animator? = null
    /**
     * Kept as one instance so removeCallbacks can match it and drop the pending hide.
     */
    private val hideRunnable = Runnable { setShown(false) }

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.layout_volume_indicator, this)
        if (!isInEditMode) {
            ButterKnife.bind(this)
        }
    }

    fun setVolume(volume: Float) {
        setShown(true)
        // Ending the previous animation jumps the bar to its target, so the new animation starts
        // from the last requested level.
        animator?.end()
        // The target is max scaled by volume and truncated, so max 100 with volume 0.456 animates
        // to 45.
        animator = ObjectAnimator.ofInt(volumeProgress, "progress", volumeProgress.progress, (volumeProgress.max * volume).toInt()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        // hide the indicator one second after the last volume change
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 1000)
    }

    private fun setShown(shown: Boolean) {
        if (this.shown != shown) {
            this.shown = shown
            if (this.shown) {
                ViewVisibility.show(this)
            } else {
                ViewVisibility.hide(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
        animator?.let { AnimatorHelper.cancel(it, true) }
    }
}
