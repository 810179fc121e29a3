/*
 * Zooms a tile picture view between a start rect and the full size of its parent, using a delayed
 * transition on the parent so that margin and size changes animate as bounds. The background,
 * scale and rect animators run alongside that bounds animation. enter hides the view, snaps it to
 * the start rect, and on the next frame grows it to match the parent. exit marks the view as
 * expanded, calls onStart, and on the next frame shrinks it back to the start rect. The animating
 * flag blocks overlapping calls, and the transition's end listener clears it.
 */
package app.picture.transition

import android.animation.Animator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.media2.PictureAnimators
import app.picture.addTransitionListeners
import app.util.ScreenMetrics
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.business.picture.tile.TilePictureView
import view.setRoundCorner
import view.updateAllMargin
import view.updateMargin
import view.updateSize

class PictureZoomTransition(
    private val startRect: Rect,
    private val targetView: TilePictureView,
    private val startScale: Float,
) {

    /**
     * Set before the post and cleared only by the end listener or setAnimating; while it is true,
     * enter and exit return immediately.
     */
    private var animating = false
    /**
     * Set by the first exit and never reset, so from then on the duration is 250 ms instead of 200
     * ms and resetToTarget skips the round corner.
     */
    private var expanded = false

    private fun getDuration(): Long {
        return if (expanded) 250L else 200L
    }

    fun enter(
        bgUpdateBlock: (Float) -> Unit,
        onEnd: (() -> Unit)?,
    ) {
        if (animating) {
            return
        }

        // The view stays invisible until the transition's start listener shows it, so it never
        // appears at the start rect before the animation begins.
        targetView.visibility = View.INVISIBLE
        resetToTarget()

        animating = true
        // Posted so that a layout pass first places the view at the start rect, which the delayed
        // transition then captures as its start bounds.
        targetView.post {
            runEnterAnimation(bgUpdateBlock, onEnd)
        }
    }

    fun exit(
        bgUpdateBlock: (Float) -> Unit,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?,
    ) {
        if (animating) {
            return
        }

        expanded = true

        onStart?.invoke()

        animating = true
        targetView.post {
            runExitAnimation(bgUpdateBlock, onEnd)
        }
    }

    private fun runEnterAnimation(
        bgUpdateBlock: (Float) -> Unit,
        onEnd: (() -> Unit)?,
    ) {
        val parent = targetView.parent as ViewGroup
        val onAnimationEnd: () -> Unit = { onEnd?.invoke() }
        // beginDelayedTransition captures the current bounds; the margin and size changes below
        // become the end state that the bounds animator moves toward.
        TransitionManager.beginDelayedTransition(
            parent, createTransition(
                onAnimationEnd, listOf(
                    PictureAnimators.backgroundAnimator(bgUpdateBlock),
                    PictureAnimators.scaleAnimator(targetView, startScale, 0f),
                    PictureAnimators.rectAnimator(targetView, targetView.getScaleAt(startRect.width(), startRect.height()), targetView.getScaleAt(ScreenMetrics.screenWidth, 1))
                )
            )
        )

        targetView.updateAllMargin(0)
        targetView.updateSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun runExitAnimation(
        bgUpdateBlock: (Float) -> Unit,
        onEnd: (() -> Unit)?,
    ) {
        val parent = targetView.parent as ViewGroup
        val onAnimationEnd: () -> Unit = { onEnd?.invoke() }
        TransitionManager.beginDelayedTransition(
            parent, createTransition(
                onAnimationEnd, listOf(
                    PictureAnimators.backgroundAnimator(bgUpdateBlock),
                    PictureAnimators.scaleAnimator(targetView, 0f, startScale),
                    PictureAnimators.rectAnimator(targetView, targetView.getScale(), targetView.getScaleAt(startRect.width(), startRect.height()))
                )
            )
        )

        // Moving the view back to the start rect after the transition begins makes that rect the
        // end bounds of the exit animation.
        resetToTarget()
    }

    private fun createTransition(
        onEnd: () -> Unit, animators: List<Animator>,
    ): Transition {
        return AnimatorSetTransition(animators)
            .setDuration(getDuration())
            .addTransitionListeners(
                onStart = {
                    targetView.setTag(R.id.on_picture_animating, Unit)
                    targetView.visibility = View.VISIBLE
                },
                onEnd = {
                    targetView.setTag(R.id.on_picture_animating, null)
                    targetView.setPaused(false)
                    animating = false
                    onEnd()
                },
            )
    }

    private fun resetToTarget() {
        val rect = startRect
        targetView.updateSize(rect.width(), rect.height())
        targetView.setScale(targetView.getScaleAt(rect.width(), rect.height()))
        targetView.updateMargin(rect.left, rect.top, rect.right, rect.bottom)
        // The corner is applied only during enter, because exit sets expanded first; startScale
        // also serves as the corner radius.
        if (startScale > 0 && !expanded) {
            targetView.setRoundCorner(startScale.toFloat())
        }
        targetView.setPaused(true)
    }

    /**
     * Overrides the guard that enter and exit check; apart from this, only the end listener resets
     * it.
     */
    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }
}
