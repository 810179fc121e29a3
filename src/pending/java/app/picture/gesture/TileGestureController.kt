/*
 * Animates zoom and fling on a ScaleView. onScale, resetZoom and onFling record a start and a
 * target through startZoom. The host then calls onDoubleTapEnd for zooms or onFlingEnd for flings
 * on each frame. Each call advances one easeOutQuad step from the wall-clock time since startZoom,
 * writes scale and center to the attacher and invalidates the view. After 200 ms for a zoom or 500
 * ms for a fling, the matching flag is cleared and the callback receives true. Fast flings past
 * the vertical thresholds finish the host instead.
 */
package app.picture.gesture

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.gesture.ScaleView
import app.picture.ImageTransform
import app.picture.getHorizontalCenter
import app.picture.getVerticalCenter
import app.uikit.cancelAnimator
import com.weltatix.jike.business.picture.IPictureHost
import kotlin.math.abs
import kotlin.math.min

internal class TileGestureController(private val attacher: ScaleView) {

  private val view: View = attacher.view
  private var animating: Boolean = false
  private var animator: ValueAnimator? = null
  private var zooming: Boolean = false
  private var flinging: Boolean = false
  private var centerPoint: PointF? = null
  private val startTranslation = PointF()
  private val startFocus = PointF()
  private val targetTranslation = PointF()
  private val pinchFocus = PointF()
  private var startScale: Float = 0.toFloat()
  private var targetScale: Float = 0.toFloat()
  private var startTime: Long = 0L

  /**
   * computeFocusOffset calls computeTranslation, which applies a state to the attacher, so this
   * call already changes the attacher before any animation step. When a focus is given, the target
   * is that focus shifted by however much applyState changed the test translation. Otherwise the
   * target is the cached view center.
   */
  private fun startZoom(center: PointF, scale: Float = attacher.currentScale(), focus: PointF? = null) {
    startScale = attacher.currentScale()
    targetScale = scale

    startTime = System.currentTimeMillis()

    computeFocusOffset(center.x, center.y, scale).run {
      startFocus.set(attacher.sourceToViewX(x), attacher.viewToSourceY(y))
      startTranslation.set(this)
    }

    if (focus != null) {
      val sf = PointF(
          attacher.viewToSourceX(view.width / 2f), attacher.sourceToViewY(view.height / 2f))
      val testTranslationX = focus.x - sf.x * scale
      val testTranslationY = focus.y - sf.y * scale
      val translation = ImageTransform(scale, PointF(testTranslationX, testTranslationY))
      attacher.applyState(true, translation)
      targetTranslation.set(focus.x + (translation.translation.x - testTranslationX),
          focus.y + (translation.translation.y - testTranslationY))
    } else {
      targetTranslation.set(this.center)
    }
    animating = true
  }

  /**
   * t is normalized to 0..1, and the curve runs from start to start + delta. With start 1, delta 2
   * and half the duration elapsed, it returns 1 + 2 × 0.75 = 2.5.
   */
  private fun easeOutQuad(time: Long, start: Float, delta: Float, duration: Long): Float {
    var t = time.toFloat()
    val d = duration.toFloat()
    t /= d
    return -delta * t * (t - 2) + start
  }


  /**
   * The center is cached on first access, so later changes to the view size do not update it.
   */
  private val center: PointF
    get() {
      if (centerPoint == null) {
        centerPoint = PointF(view.getHorizontalCenter(), view.getVerticalCenter())
      }
      return centerPoint ?: PointF(view.getHorizontalCenter(), view.getVerticalCenter())
    }

  private fun isFlingDismiss(velocityY: Float, y: Float): Boolean {
    // With maxScale 0, a 3500 px/s fling counts as a dismissal if the offset is above 100, or if
    // scaleFactor exceeds the offset by more than 350. When maxScale is positive, that lower
    // margin drops to 100.
    return abs(velocityY) > 3000 && (y - attacher.maxScale > 100 || (attacher.scaleFactor - (y - attacher.maxScale) > if (attacher.maxScale > 0) 100 else 350))
  }

  private fun isFlingSwipe(e1: MotionEvent, e2: MotionEvent, velocityX: Float,
      velocityY: Float): Boolean {
    // A fling counts as a swipe when either axis moved more than 50 px with a speed above 500 on
    // that same axis.
    return Math.abs(e1.x - e2.x) > 50 && Math.abs(velocityX) > 500
        || Math.abs(e1.y - e2.y) > 50 && Math.abs(velocityY) > 500
  }

  private fun computeFocusOffset(originalX: Float, originalY: Float, scale: Float): PointF {
    val translation = computeTranslation(originalX, originalY, scale)
    val center = center
    // The translation is converted back into a focus in unscaled units by taking (center −
    // translation) / scale.
    return PointF((center.x - translation.x) / scale, (center.y - translation.y) / scale)
  }

  private fun animateStep(animating: Boolean, zooming: Boolean,
      callback: (completed: Boolean) -> Unit) {
    // Both the mode flag passed in and the shared animating flag must be set before a step runs.
    if (!animating || !this.animating)
      return
    val duration = if (zooming) 200L else 500L
    val t = System.currentTimeMillis() - startTime
    val completed = t > duration
    // Clamping t makes the last frame land exactly on the target. For a 200 ms zoom at t = 250,
    // deltaT is 200 and completed is true.
    val deltaT = min(t, duration)
    attacher.run {
      if (zooming) {
        setScale(easeOutQuad(deltaT, startScale, targetScale - startScale, duration))
      }
      val tx = easeOutQuad(deltaT, startFocus.x, targetTranslation.x - startFocus.x, duration)
      val ty = easeOutQuad(deltaT, startFocus.y, targetTranslation.y - startFocus.y, duration)
      log("easeOutQuad $startFocus $targetTranslation")
      // The center moves by the gap between the eased position and the recorded start translation.
      center.x = center.x - (sourceToViewX(startTranslation.x) - tx)
      center.y = center.y - (viewToSourceY(startTranslation.y) - ty)
    }
    if (completed) {
      if (zooming) {
        this.zooming = false
      } else {
        this.flinging = false
      }
    }
    callback(completed)
    view.invalidate()
  }

  /**
   * This mutates the attacher's shared state and applies it, then returns that state's own
   * translation object. For example, a view center of 540, focus 100 and scale 2 gives 540 − 200 =
   * 340.
   */
  fun computeTranslation(focusX: Float, focusY: Float, scale: Float): PointF {
    val state = attacher.state
    state.setScale(scale)
    state.translation.set(
        view.getHorizontalCenter() - focusX * scale, view.getVerticalCenter() - focusY * scale
    )
    attacher.applyState(true, state)
    return state.translation
  }

  fun onScale(scaleFactor: Float, center: PointF, focus: PointF) {
    val currentScale = attacher.currentScale()
    // With a requested scale of 2, a current scale of 1.0 satisfies 1.0 ≤ 1.8 and zooms to 2 at
    // the focus. A current scale of 1.9 fails that test and falls back to minScale unless it is
    // already at minScale.
    var needsZoom = currentScale <= scaleFactor * .9f
    needsZoom = needsZoom || attacher.currentScale() == attacher.minScale
    zooming = true
    startZoom(center, if (needsZoom) scaleFactor else attacher.minScale,
        if (needsZoom) focus else null)
    view.invalidate()
  }

  fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float,
      velocityY: Float): Boolean {
    val current = attacher.center
    if (e1 != null && e2 != null && isFlingSwipe(e1, e2, velocityX, velocityY)) {
      attacher.log(
        "Tile Fling -> ${abs(velocityY)} ${current.y}" +
            " ${attacher.scaleFactor - current.y}"
      )
      // Here the context is cast with a safe cast, and finish is skipped when it is not a host.
      if (isFlingDismiss(velocityY, current.y)) {
        (view.context as? IPictureHost)?.finish()
      } else {
        flinging = true
        // The focus is projected 0.4 s of velocity ahead of the current center, measured from half
        // the view size and divided by the current scale.
        pinchFocus.set(
            (view.width / 2 - (current.x + velocityX * .4f)) / attacher.currentScale(),
            (view.height / 2 - (current.y + velocityY * .4f)) / attacher.currentScale()
        )
        startZoom(pinchFocus)
        view.invalidate()
      }
      // Any swipe-like fling is consumed. Null events or slow flings return false.
      return true
    }
    return false
  }

  fun onDoubleTapEnd(doubleTapCallback: (completed: Boolean) -> Unit) {
    animateStep(zooming, true, doubleTapCallback)
  }

  fun onFlingEnd(flingCallback: (completed: Boolean) -> Unit) {
    animateStep(flinging, false, flingCallback)
  }

  fun resetZoom() {
    zooming = true
    // The view center is converted to source coordinates, and the zoom animates back to minScale
    // around it.
    startZoom(PointF(attacher.viewToSourceX(center.x), attacher.sourceToViewY(center.y)),
        attacher.minScale)
    view.invalidate()
  }

  fun cancelAnimator() {
    animator?.cancelAnimator(true)
    animator = null
  }

  /**
   * Lets the caller set or clear the flag that gates onFlingEnd steps.
   */
  fun setFlinging(flinging: Boolean) {
    this.flinging = flinging
  }

}
