/*
 * Extends the bounds transition so that extra animators play at the same time as its own bounds
 * animator, all sharing the transition's duration.
 */
package app.picture.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.ViewGroup
import androidx.transition.ChangeBounds
import androidx.transition.TransitionValues

class AnimatorSetTransition(
    private val animators: List<Animator>,
) : ChangeBounds() {
    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // If the superclass yields no bounds animator, this returns null and none of the extra
        // animators run.
        return super.createAnimator(sceneRoot, startValues, endValues)?.let { base ->
            AnimatorSet().also { set ->
                val builder = set.play(base)
                animators.forEach {
                    // Each extra animator is given this transition's duration, so every animator
                    // in the set finishes together.
                    it.duration = duration
                    builder.with(it)
                }
            }
        }
    }
}
