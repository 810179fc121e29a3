/*
 * Handles vertical overscroll of a scaled image. applyOverscroll damps the drag by 0.6 and caps it
 * at peekOffset. notifyZoom turns the overshoot into host progress. fitTranslation either finishes
 * the host or animates the center back to where the caller's fit callback placed it. All three
 * measure the vertical offset as center.y minus maxScale, with scaleFactor as the lower bound.
 * animateTo cancels any running animator first, so at most one runs at a time.
 */
package app.picture.gesture

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.gesture.ScaleView
import app.lifecycle2.AnimatorListener
import app.uikit.cancelAnimator
import com.weltatix.jike.business.picture.IPictureHost
import kotlin.math.min

class TileFitController(private val attacher: ScaleView) {

  private var animator: ValueAnimator? = null

  private fun animateTo(alpha: Int, from: Float, to: Float, duration: Long,
      finishOnEnd: Boolean = false) {
    cancelAnimator()
    animator = ValueAnimator.ofFloat(from, to).setDuration(duration).apply {
      interpolator = AccelerateDecelerateInterpolator()
      // The progress callback is looked up once per animation for the given alpha, and each frame
      // then passes it the animated fraction.
      val progressCallback = host?.progressSource?.progressAt(alpha)
      addUpdateListener {
        progressCallback?.invoke(it.animatedFraction)
        attacher.center.y = it.animatedValue as Float
        attacher.view.invalidate()
      }

      // Only the animated dismissal in applyOverscroll asks to finish the host on end.
      if (finishOnEnd) {
        addListener(object : AnimatorListener {
          override fun onAnimationEnd(animator: Animator) {
            host?.finish()
          }
        })
      }
      start()
    }
  }

  private val lowerBound: Float
    get() = attacher.scaleFactor

  // bottom or top
  private val peekOffset: Float
    get() = attacher.view.height / 6f

  /**
   * The host is null when the context is not an IPictureHost, and then finishing and progress
   * reporting are skipped.
   */
  private val host: IPictureHost? = attacher.view.context as? IPictureHost
  /**
   * This is resolved once at construction, which is safe because host is initialized on the line
   * before.
   */
  private val zoomCallback: ((Float) -> Unit)? = host?.progressSource?.progressAt(0)

  fun notifyZoom() {
    // Progress is reported only at minimum scale. A zoomed view produces null and reports nothing.
    val zoomY = if (attacher.minScale == attacher.currentScale()) {
      attacher.center.y
    } else {
      // not normal state
      null
    }

    zoomY?.let {
      if (it - attacher.maxScale > 0) {
        // With peekOffset 200 and an overshoot of 150, this reports 150 / 600 = 0.25.
        zoomCallback?.invoke((it - attacher.maxScale) / (3 * peekOffset))
        // top
      }
      if (it - attacher.maxScale < lowerBound) {
        // bottom
        zoomCallback?.invoke((lowerBound - (it - attacher.maxScale)) / (3 * peekOffset))
      }
    }
  }

  fun fitTranslation(fitTranslationCallback: () -> Unit) {
    // An overshoot of at least peekOffset on either side dismisses the host instead of snapping
    // back.
    if (attacher.center.y - attacher.maxScale >= peekOffset || lowerBound - (attacher.center.y - attacher.maxScale) >= peekOffset) {
      host?.finish()
    } else {
      val bottom = attacher.center.y
      fitTranslationCallback()
      // The snap-back animates only if the fit callback actually moved center.y.
      if (bottom != attacher.center.y) {
        animateTo(255, bottom, attacher.center.y, 300)
      }
    }
  }

  fun cancelAnimator() {
    animator?.cancelAnimator(true)
    animator = null
  }

  fun applyOverscroll(y: Float, animate: Boolean) {
    val ty = y - attacher.maxScale
    if (ty > 0) {
      // With peekOffset 200, ty 400 damps to 240, which is past 200 and so marks the gesture as
      // canceled. ty 300 damps to 180 and simply follows the drag.
      val tyc = ty * .6f
      val canceled = tyc > peekOffset
      if (animate && canceled) {
        animateTo(0, attacher.center.y, peekOffset, 150, true)
      } else {
        attacher.center.y = (if (canceled) peekOffset else tyc) + attacher.maxScale
      }
    }
    if (ty < lowerBound) {
      // The lower side is damped the same way and capped at peekOffset below lowerBound, but it is
      // never animated or dismissed here.
      val tyc = min((lowerBound - ty) * .6f, peekOffset)
      attacher.center.y = -tyc + lowerBound + attacher.maxScale
    }
  }


}
