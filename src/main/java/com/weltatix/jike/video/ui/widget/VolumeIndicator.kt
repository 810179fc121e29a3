/*
 * Shows a progress bar that animates to each new volume level and marks itself as showing while
 * volume changes keep arriving. Each setVolume call turns isShowing on, animates from the current
 * progress to the new level and restarts a one-second timer. When the timer fires, isShowing is
 * turned off again. Detaching drops both the pending timer and the running animation.
 */
package com.weltatix.jike.video.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.media.Services
import app.uikit.AnimatorUtils
import com.weltatix.jike.video.R

class VolumeIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Reports only real changes. Becoming true calls Services.viewCallback.onViewDisappear with
     * this view, becoming false calls onViewHidden, and assigning the same value does nothing, so
     * a run of setVolume calls reports once.
     */
    private var isShowing = false
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    true -> Services.viewCallback.onViewDisappear(this)
                    else -> Services.viewCallback.onViewHidden(this)
                }
            }
        }
    private lateinit var volumeProgress: ProgressBar
    private var currentAnimator: Animator? = null

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.layout_volume_indicator, this)
        volumeProgress = findViewById(R.id.progress_volume)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
        currentAnimator?.run { AnimatorUtils.cancel(this, true) }
    }

    fun setVolume(volume: Float) {
        isShowing = true
        // Ending the previous animation snaps the bar to that animation's target, so the new one
        // starts from the last requested level rather than a midway value.
        currentAnimator?.run { end() }

        // The fraction is scaled to the bar's max and truncated; with max 100, a volume of 0.357
        // animates to 35.
        currentAnimator = ObjectAnimator.ofInt(volumeProgress, "progress", volumeProgress.progress, (volume * volumeProgress.max).toInt()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        // Removing before posting makes the hide happen one second after the last call, so a
        // stream of volume changes keeps the indicator marked as showing.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 1000)
    }

    private val hideRunnable: Runnable = Runnable { hideIndicator(this) }

    companion object {
        private fun hideIndicator(indicator: VolumeIndicator) {
            indicator.isShowing = false
        }
    }
}
