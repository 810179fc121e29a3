/*
 * Full-screen loading overlay that pulses a background view while the overlay is visible.
 * onVisibilityChanged starts the pulse when visible and clears it otherwise, and detaching always
 * clears it.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.weltatix.jike.R
import databinding.LiveLoadingBinding
import bt.ColorResources

class LiveLoadingView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LiveLoadingBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Alpha runs from 1 to 0.6 over 700 ms, then back, repeating forever until cleared.
     */
    private val fade by lazy {
        AlphaAnimation(1f, 0.6f).apply {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            duration = 700
        }
    }

    init {
        // Being clickable makes the overlay take touches, so views beneath cannot be tapped while
        // it shows.
        isClickable = true
        binding.root.setBackgroundColor(ColorResources.color(context, R.color.transparent8))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Below API 23 the current visibility is pushed through onVisibilityChanged on attach, so
        // the pulse starts there too.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onVisibilityChanged(this, visibility)
        }
    }

    override fun onDetachedFromWindow() {
        binding.bg.clearAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding.bg.startAnimation(fade)
        }else {
            binding.bg.clearAnimation()
        }
    }
}
