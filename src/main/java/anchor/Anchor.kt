package anchor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect

/**
 * One hand-over of the video between the list and the full player: the video's width/height ratio,
 * the rect it leaves and the rect it goes to, and what runs while and after it moves. The player
 * that receives it places its views, then commit() runs the move: update listeners get the
 * fraction 0..1, the end action runs once at the end.
 */
class Anchor {
    var w2hRatio = 16f / 9f
        private set
    val startRect = Rect()
    val targetRect = Rect()
    var fromInside = false
        private set
    var toFloat = false
        private set
    private var endAction: (() -> Unit)? = null
    private val updateListeners = ArrayList<(Float) -> Unit>()

    /** The video's width/height ratio. */
    fun setDuration(ratio: Float) = apply { w2hRatio = ratio }

    fun setRect(from: Rect, to: Rect) = apply {
        startRect.set(from)
        targetRect.set(to)
    }

    fun setFlags(int: Boolean, ext: Boolean) = apply {
        fromInside = int
        toFloat = ext
    }

    fun setOnEnd(action: () -> Unit) = apply { endAction = action }

    fun addUpdateListener(listener: (Float) -> Unit) = apply { updateListeners.add(listener) }

    fun commit() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                updateListeners.forEach { it(fraction) }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endAction?.invoke()
                }
            })
        }.start()
    }

    companion object {
        private const val DURATION = 300L
    }
}
