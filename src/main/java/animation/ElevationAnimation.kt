/*
 * Lifts a view on press by animating translationZ from 0 to its elevation times elevationFactor,
 * then animates back to 0 on release, writing each animated value into translationZ.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 通过调整 translationZ 的值来实现 elevation 按压效果
 */
class ElevationAnimation(private val elevationFactor: Float) : PressAnimation {
    override fun press(target: View) {
        // With elevation 4 and factor 2, the view rises to a translationZ of 8.
        animateTranslationZ(target, 0f, target.elevation * elevationFactor)
    }

    override fun release(target: View) {
        animateTranslationZ(target, target.translationZ, 0f)
    }

    private fun animateTranslationZ(target: View, from: Float, to: Float) {
        val anim = ValueAnimator.ofFloat(from, to)
        anim.addUpdateListener {
            applyTranslationZ(target, it)
        }
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 200
        anim.start()
    }

    private fun applyTranslationZ(target: View, animator: ValueAnimator) {
        target.translationZ = animator.animatedValue as Float
    }
}
