package app.media2

import android.animation.Animator
import android.animation.ValueAnimator
import com.weltatix.jike.business.picture.tile.TilePictureView
import view.setRoundCorner

/**
 * The animators PictureZoomTransition runs together with the bounds change; each takes the
 * transition's duration.
 */
object PictureAnimators {

    /** Feeds the progress 0..1 to [update] (the pager background). */
    fun backgroundAnimator(update: (Float) -> Unit): Animator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { update(it.animatedValue as Float) }
            }

    /** Animates the view's corner radius from [from] to [to]. */
    fun scaleAnimator(view: TilePictureView, from: Float, to: Float): Animator =
            ValueAnimator.ofFloat(from, to).apply {
                addUpdateListener { view.setRoundCorner(it.animatedValue as Float) }
            }

    /** Animates the picture's scale from [from] to [to] while the view's bounds change. */
    fun rectAnimator(view: TilePictureView, from: Float, to: Float): Animator =
            ValueAnimator.ofFloat(from, to).apply {
                addUpdateListener { view.setScale(it.animatedValue as Float) }
            }
}
