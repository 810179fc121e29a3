/*
 * Shrinks a view on press by animating scaleX and scaleY together from 1 to targetScale, and grows
 * it back on release, each over 200 ms with ease-in-out timing.
 */
package animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class ScaleAnimation(private val targetScale: Float = 0.8f) : PressAnimation {

    override fun press(target: View) {
        val anim = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat("scaleX", 1f, targetScale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, targetScale)
        )
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
    }

    override fun release(target: View) {
        // Always starts from targetScale, so a release that comes before the press animation ends
        // jumps to targetScale first.
        val anim = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat("scaleX", targetScale, 1f),
            PropertyValuesHolder.ofFloat("scaleY", targetScale, 1f)
        )
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
    }
}
