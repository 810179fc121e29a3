/*
 * Shows a toolbar with a back button and two stacked titles. It swaps which title is visible by
 * sliding both titles vertically by one fixed distance. showFirstTitle and hideFirstTitle both
 * drive one private toggle, which records the shown state and then either animates the
 * translations or sets them directly. setFirstText also snaps the first title into view, and
 * back-button taps are exposed as an Rx stream of clicks.
 */
package com.weltatix.jike.bu.lbs.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ui.binding.ToolbarBinding
import io.reactivex.Observable
import app.util.StatusBarUtils
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks

class ChangeableTitleActionBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewBinder.inflate(ToolbarBinding::class.java, this.context, this, true)
    private val btnBack: View
        get() = binding.menuButton

    private val tvFirst: TextView
        get() = binding.primaryText

    private val tvSecond: TextView
        get() = binding.secondaryText

    /**
     * True once the first title has been moved into view; animateTitles returns early when asked
     * for the state it already holds, so repeated calls do nothing.
     */
    private var showing = false
    /**
     * Kept so that a new toggle can cancel an animation that is still running.
     */
    private var animatorSet: AnimatorSet? = null

    init {
        checkEditMode()
    }

    private fun checkEditMode() {
        if (isInEditMode) {
        }
    }

    /**
     * With a height of 72, showing sets the first title to 0 and the second to 72 (below it),
     * while hiding sets the first to -72 (above) and the second to 0. Animations start from the
     * current translationY, so a cancelled run continues from where it stopped.
     */
    private fun animateTitles(first: Boolean, animate: Boolean) {
        if (showing == first) {
            return
        }
        showing = first
        if (animate) {
            animatorSet?.cancel()
            val animator1 = ObjectAnimator.ofFloat(tvFirst, "translationY", tvFirst.translationY, (if (first) 0 else -ACTIONBAR_HEIGHT).toFloat())
            val animator2 = ObjectAnimator.ofFloat(tvSecond, "translationY", tvSecond.translationY, (if (first) ACTIONBAR_HEIGHT else 0).toFloat())
            animatorSet = AnimatorSet()
            animatorSet!!.playTogether(animator1, animator2)
            animatorSet!!.start()
        } else {
            tvFirst.translationY = (if (first) 0 else -ACTIONBAR_HEIGHT).toFloat()
            tvSecond.translationY = (if (first) ACTIONBAR_HEIGHT else 0).toFloat()
        }
    }

    /**
     * Unanimated, so the first title snaps into view at once; if it is already shown, nothing
     * moves.
     */
    fun setFirstText(text: String?) {
        tvFirst.text = text
        showFirstTitle(false)
    }

    fun setSecondText(text: String?) {
        tvSecond.text = text
    }

    fun backClicks(): Observable<Unit> {
        return btnBack.clicks()
    }

    fun showFirstTitle(animate: Boolean) {
        animateTitles(true, animate)
    }

    fun hideFirstTitle(animate: Boolean) {
        animateTitles(false, animate)
    }

    companion object {
        /**
         * Read once when the class is first used, so later changes in the inset do not change the
         * slide distance.
         */
        private val ACTIONBAR_HEIGHT = StatusBarUtils.getTopInset()
    }
}
