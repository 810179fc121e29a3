/*
 * Draws a dimmed full-screen hint over a container, with an arrow at the bottom and a line of text
 * above it, and fades the hint in or out. The hint view is built lazily: the first show or hide
 * call creates the layout and adds it to the container, and later calls reuse that same view. show
 * and hide only run the fade animations, and hide reports back when its fade ends.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.animation.Animator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import com.weltatix.jike.R
import app.theme.colorRes
import app.theme.dimen
import app.theme.dip
import app.util.AppContext

class PullHintOverlay(private val container: ViewGroup) {
    // Built on first use and attached to the container at that moment
    private val hintLazy = lazy {
        val context = container.context
        RelativeLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(context.colorRes(R.color.dark_85))
            // The 38dp bottom padding keeps the arrow, which is aligned to the parent's bottom,
            // away from the bottom edge of the screen.
            setPadding(0, 0, 0, context.dip(38))
            addView(createArrow())
            addView(createHintText())
            container.addView(this)
        }
    }

    private fun createArrow(): View {
        return AppCompatImageView(AppContext.get()).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            setImageResource(R.drawable.vc_dropdown_arrow)
            // Rotated by 180 degrees so the drop-down arrow points upward.
            rotation = 180f
            // The text view is placed ABOVE this id, so the id must be set for that rule to find
            // the arrow.
            id = R.id.iv_pull_hint_arrow
        }
    }

    private fun createHintText(): View {
        return AppCompatTextView(AppContext.get()).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ABOVE, R.id.iv_pull_hint_arrow)
                bottomMargin = context.dip(10)
            }
            gravity = Gravity.CENTER_HORIZONTAL
            text = "按住这里后上下拉动，可以方便地展开或收起"
            setTextColor(context.colorRes(R.color.pull_hint_text))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimen(R.dimen.text_size_abc_hint).toFloat())
        }
    }

    /**
     * The first call builds the view and attaches it to the container, even when that call comes
     * from hide.
     */
    private fun hintView(): View = hintLazy.value

    fun hide(endCallback: () -> Unit) {
        hintView().fadeOut().addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // Only a finished fade runs the callback; a cancelled fade never calls it.
            override fun onAnimationEnd(animator: Animator) {
                endCallback()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
    }

    fun show() {
        hintView().fadeIn()
    }
}
