/*
 * Fades a view's alpha to mHovered on press and back to 1 on release, each over 200 ms with
 * ease-in-out timing; auto-cancel stops a still-running alpha animator on the same view.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class AlphaAnimation2(private val mHovered: Float = 0.8f) : PressAnimation {

    override fun press(target: View) {
        val anim = ObjectAnimator.ofFloat(target, "alpha", 1f, mHovered)
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAutoCancel(true)
        anim.start()
    }

    override fun release(target: View) {
        val anim = ObjectAnimator.ofFloat(target, "alpha", mHovered, 1f)
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAutoCancel(true)
        anim.start()
    }

}
