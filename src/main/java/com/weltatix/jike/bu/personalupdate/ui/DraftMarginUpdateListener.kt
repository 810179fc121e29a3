/*
 * Animates a top margin: each frame casts the animator's value to Int, writes it to the params,
 * then relayouts the presenter's gradualLayout.
 */
package com.weltatix.jike.bu.personalupdate.ui

import android.animation.ValueAnimator
import android.view.ViewGroup

class DraftMarginUpdateListener(
    private val params: ViewGroup.MarginLayoutParams,
    private val presenter: PostsHeaderPresenter
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        params.topMargin = animation.animatedValue as Int
        presenter.binding.gradualLayout.requestLayout()
    }
}
