package masks

import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import guides.GuideConfig
import guides.isAbove

/** Shape of the hole that a mask guide cuts around its target. */
enum class MaskShape { ROUND_RECT, CIRCLE, NONE }

/** A guide that dims the screen except for a hole over its target. */
class MaskOptions : GuideConfig() {
  var fixedSize = false
  var backgroundColorRes = android.R.color.black
  var backgroundAlpha = 160
  var holeHidden = false
  var shape = MaskShape.ROUND_RECT

  /** Runs when the user taps inside the hole and the guide then goes. */
  var touchTargetCallback: () -> Unit = {}
}

/** Where a child view of the mask sits: above or below the target, moved by the offsets. */
class ChildOptions(val gravity: Int = Gravity.BOTTOM, val offsetX: Int = 0, val offsetY: Int = 0) {
  internal val above: Boolean
    get() = isAbove(gravity)
}

/** The child may be as wide as the mask. */
fun measureWidth(parentWidth: Int, options: ChildOptions, target: Rect, measuredWidth: Int): Int =
  MeasureSpec.makeMeasureSpec(minOf(parentWidth, measuredWidth), MeasureSpec.AT_MOST)

/** The child may be as high as the room above or below the target, on its side. */
fun measureHeight(parentHeight: Int, options: ChildOptions, target: Rect, measuredHeight: Int): Int {
  val height = minOf(parentHeight, measuredHeight)
  val room = if (options.above) target.top - options.offsetY else height - target.bottom - options.offsetY
  return MeasureSpec.makeMeasureSpec(room.coerceIn(0, height), MeasureSpec.AT_MOST)
}

/** Places [child] centred on [target], on its side, and kept inside [mask]. */
fun RectF.layoutChild(options: ChildOptions, child: View, target: RectF, mask: RectF) {
  val w = child.measuredWidth.toFloat()
  val h = child.measuredHeight.toFloat()
  val left = (target.centerX() - w / 2 + options.offsetX).coerceIn(mask.left, maxOf(mask.left, mask.right - w))
  val top = if (options.above) target.top - h - options.offsetY else target.bottom + options.offsetY
  set(left, top, left + w, top + h)
}
