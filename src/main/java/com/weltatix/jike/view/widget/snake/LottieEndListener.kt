/*
 * Hides a Lottie view and rewinds it to its first frame when its animation ends, and makes it
 * opaque again when an animation starts.
 */
package com.weltatix.jike.view.widget.snake

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import app.lifecycle2.AnimatorListener as SimpleAnimatorListener

class LottieEndListener(private val view: LottieAnimationView) : SimpleAnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view.progress = 0f
        view.alpha = 0f
    }

    override fun onAnimationStart(animation: Animator) {
        view.alpha = 1f
    }
}
