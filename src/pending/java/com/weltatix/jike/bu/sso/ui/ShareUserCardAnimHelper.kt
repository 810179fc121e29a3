/*
 * Slides a card in and out on touch. The scroll view starts below the screen, and one 0-to-1
 * animator moves it to the middle of the safe area while the app bar rises and the bottom menu
 * sinks out of view. The views must be bound in the constructor before any frame reads them. The
 * expanded flag flips when the animator ends and decides whether the next touch plays the
 * animation forward or in reverse.
 */
package com.weltatix.jike.bu.sso.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.util.DisplayUtils

class ShareUserCardAnimHelper(activity: Activity) {
    @BindView(R.id.appbar)
    lateinit var appbar: View
    @BindView(R.id.lay_bottom_menu)
    lateinit var layBottomMenu: View
    @BindView(R.id.lay_container)
    lateinit var layContainer: View
    @BindView(R.id.scrollView)
    lateinit var scrollView: View

    /**
     * Start position that puts the card fully below the screen; for example, a 2000 px screen with
     * an 80 px status bar gives 2080.
     */
    private val translationOffset = DisplayUtils.screenHeight() + DisplayUtils.statusBarHeight().toFloat()

    private var expanded = false

    private val animator = ValueAnimator.ofFloat(0f, 1f)
            .also {
                it.addUpdateListener { animation ->
                    layBottomMenu.translationY = bottomMenuHeight * animation.animatedFraction
                    appbar.translationY = -appbarHeight * animation.animatedFraction
                    // Moves from the off-screen offset to the centered offset; with offset 2080
                    // and center 400, a fraction of 0.5 gives 2080 - 1680 * 0.5 = 1240.
                    scrollView.translationY = translationOffset - (translationOffset - computeCenterOffset()) * animation.animatedFraction
                }

                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // A reversed run also ends here, so each finished run, forward or
                        // backward, flips the state.
                        expanded = !expanded
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }

    private val appbarHeight
        get() = appbar.height

    private val bottomMenuHeight
        get() = layBottomMenu.height


    init {
        ButterKnife.bind(this, activity)
        layContainer.layoutParams = (layContainer.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = 0 }
        scrollView.translationY = translationOffset
        // The listener always returns false, so the scroll view keeps getting its touches; only an
        // ACTION_DOWN while no animation is running toggles the card.
        scrollView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                if (animator.isRunning) {
                    false
                } else {
                    if (expanded) {
                        animator.reverse()
                    } else {
                        animator.start()
                    }
                    false
                }
            } else {
                false
            }
        }
    }

    // card 在安全区域内部中央
    private fun computeCenterOffset() = (DisplayUtils.safeAreaHeight() - scrollView.height) / 2f
}
