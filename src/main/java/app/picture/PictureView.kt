/*
 * Helpers for laying out and decoding tiled pictures, worked out from the controller's sWidth and
 * sHeight and its view's size. Also builds a Transition listener from optional lambdas, where any
 * lambda left null is simply not called.
 */
package app.picture

import android.view.View
import androidx.transition.Transition
import app.gesture.TilePictureController
import com.weltatix.jike.business.picture.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Reads the on_picture_animating tag from the controller's view; it is null when no tag was set.
 */
val TilePictureController.pictureAnimatingTag
    get() = view.getTag(R.id.on_picture_animating)

/**
 * 计算适合 scale 的采样大小
 */
fun TilePictureController.calculateInSampleSize(scale: Float): Int = when {
    // Returns 1 when scale shrinks neither side after truncation, which covers any scale of 1 or
    // more.
    sHeight <= (sHeight * scale).toInt() && sWidth <= (sWidth * scale).toInt() -> 1
    else -> {
        // Otherwise each side's shrink ratio is rounded, the smaller is kept, and the result is
        // the largest power of two below it, or 1. E.g. sHeight 4000, sWidth 3000 and scale 0.25
        // give 4000/1000 = 4 and 3000/750 = 4, so sampleSize is 4 and powerOfTwo stops at 2.
        val heightSampleSize = (sHeight.toFloat() / (sHeight * scale).toInt()).roundToInt()
        val widthSampleSize = (sWidth.toFloat() / (sWidth * scale).toInt()).roundToInt()
        val sampleSize = min(heightSampleSize, widthSampleSize)
        var powerOfTwo = 1
        while (powerOfTwo * 2 < sampleSize) {
            powerOfTwo *= 2
        }
        powerOfTwo
    }
}

/**
 * 获取视图尺寸是否发生变化
 */
fun TilePictureController.isSizeChanged(orientation: Int, sHeight: Int): Boolean {
    // True only when the stored source size is known (both sides positive) and a given value
    // differs from it. orientation is compared against sWidth.
    return this.sHeight > 0 && this.sWidth > 0 && (orientation != this.sWidth || sHeight != this.sHeight)
}

/**
 * 获取顶部偏移量
 *
 * @return topOffset
 */
fun TilePictureController.getTopOffset(): Float {
    // Half the vertical space left after fitting the source at minScale. E.g. view height 2000,
    // minScale 0.5 and sHeight 3000 give (2000 - 1500) / 2 = 250; a taller picture gives 0.
    return max(0f, (view.height - minScale * sHeight) / 2f)
}

fun View.getHorizontalCenter(): Float {
    // E.g. width 100, paddingStart 10 and paddingRight 20 give 10 + 70 / 2 = 45.
    return paddingStart + (width - paddingRight - paddingStart) / 2.toFloat()
}

fun View.getVerticalCenter(): Float {
    return paddingTop + (height - paddingBottom - paddingTop) / 2.toFloat()
}

/**
 * Registers one listener that forwards each callback to its matching lambda and returns
 * addListener's result.
 */
fun Transition.addTransitionListeners(
        onStart: ((Transition) -> Unit)? = null,
        onEnd: ((Transition) -> Unit)? = null,
        onCancel: ((Transition) -> Unit)? = null,
        onPause: ((Transition) -> Unit)? = null,
        onResume: ((Transition) -> Unit)? = null
): Transition = addListener(object : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        onStart?.invoke(transition)
    }

    override fun onTransitionEnd(transition: Transition) {
        onEnd?.invoke(transition)
    }

    override fun onTransitionCancel(transition: Transition) {
        onCancel?.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        onPause?.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        onResume?.invoke(transition)
    }

})
