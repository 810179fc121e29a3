/*
 * Fades a view's background toward a target alpha as progress advances, starting from the alpha of
 * its existing solid-color background.
 */
package app.picture.transition

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

class BackgroundAlphaAnimator(
    private val view: View,
    private val endAlpha: Int,
) : ProgressAnimator() {
    /**
     * Stays 0 unless the background is a ColorDrawable when prepare runs.
     */
    private var startAlpha = 0

    override fun prepare() {
        if (view.background is ColorDrawable) {
            startAlpha = Color.alpha((view.background as ColorDrawable).color)
        }
    }

    override fun applyProgress(progress: Float) {
        val alpha = startAlpha + ((endAlpha - startAlpha) * progress).toInt()
        // The color is always black at the computed alpha; e.g. start 0, end 200 and progress 0.5
        // give 0 + (200 * 0.5).toInt() = 100.
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }
}
