package shape

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Styles a view in place: clips it to a rounded outline (a fixed corner radius, or a radius that is
 * a fraction of the shorter side, capped at half of it) and sets its alpha, with another alpha
 * while it is pressed.
 */
class ViewStyler private constructor() {

    private var radius = 0f
    private var roundRatio = -1f
    private var alpha = 1f
    private var pressedAlpha = -1f

    fun radius(radius: Float): ViewStyler = apply { this.radius = radius }

    fun roundRatio(ratio: Float): ViewStyler = apply { this.roundRatio = ratio }

    fun alpha(alpha: Float): ViewStyler = apply { this.alpha = alpha }

    fun pressedAlpha(alpha: Float): ViewStyler = apply { this.pressedAlpha = alpha }

    fun applyTo(view: View) {
        val fixedRadius = radius
        val ratio = roundRatio
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val shorter = minOf(v.width, v.height).toFloat()
                val r = if (ratio >= 0) shorter * ratio else fixedRadius
                outline.setRoundRect(0, 0, v.width, v.height, minOf(r, shorter / 2))
            }
        }
        view.clipToOutline = true
        view.alpha = alpha
        if (pressedAlpha >= 0) {
            view.stateListAnimator = StateListAnimator().apply {
                addState(intArrayOf(android.R.attr.state_pressed), ObjectAnimator.ofFloat(view, View.ALPHA, pressedAlpha))
                addState(intArrayOf(), ObjectAnimator.ofFloat(view, View.ALPHA, alpha))
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): ViewStyler = ViewStyler()
    }
}
