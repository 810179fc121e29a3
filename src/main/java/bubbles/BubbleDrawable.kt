/*
 * Draws a speech bubble as one filled, optionally stroked, path that is built once at
 * construction. The body is rect shrunk by arrowHeight on the arrow's side. The arrow is a
 * triangle whose base lies on that shrunk edge and whose tip touches the original rect edge. The
 * two shapes are merged so they outline as one, and drawing uses rect's coordinates rather than
 * the drawable's bounds.
 */
package bubbles

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** Side of the bubble that its arrow sticks out of, at an offset or centred. */
enum class ArrowDirection { LEFT, RIGHT, TOP, BOTTOM, LEFT_CENTER, RIGHT_CENTER, TOP_CENTER, BOTTOM_CENTER }

/**
 * The guideview SDK's bubble: a rounded rectangle filling [rect] less the arrow's height, with a
 * triangular arrow of [arrowWidth] on the [direction] side, starting [arrowPosition] along that side.
 */
class BubbleDrawable(
  rect: RectF,
  arrowWidth: Float,
  cornerRadius: Float,
  arrowHeight: Float,
  arrowPosition: Float,
  strokeWidth: Float,
  strokeColor: Int,
  bubbleColor: Int,
  direction: ArrowDirection,
) : Drawable() {
  private val path = Path()
  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bubbleColor }
  /**
   * No stroke paint exists for a width of zero or less, so draw then only fills.
   */
  private val strokePaint = if (strokeWidth > 0) Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    color = strokeColor
    this.strokeWidth = strokeWidth
  } else null

  init {
    val body = RectF(rect)
    when (direction) {
      // Each CENTER direction takes the same branch as its plain side, so arrowPosition alone
      // places the arrow.
      ArrowDirection.LEFT, ArrowDirection.LEFT_CENTER -> body.left += arrowHeight
      ArrowDirection.RIGHT, ArrowDirection.RIGHT_CENTER -> body.right -= arrowHeight
      ArrowDirection.TOP, ArrowDirection.TOP_CENTER -> body.top += arrowHeight
      ArrowDirection.BOTTOM, ArrowDirection.BOTTOM_CENTER -> body.bottom -= arrowHeight
    }
    path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW)
    val arrow = Path()
    when (direction) {
      ArrowDirection.LEFT, ArrowDirection.LEFT_CENTER -> {
        // For left and right arrows arrowPosition is measured down from rect.top; for top and
        // bottom arrows it is measured right from rect.left.
        arrow.moveTo(body.left, rect.top + arrowPosition)
        arrow.lineTo(rect.left, rect.top + arrowPosition + arrowWidth / 2)
        arrow.lineTo(body.left, rect.top + arrowPosition + arrowWidth)
      }
      ArrowDirection.RIGHT, ArrowDirection.RIGHT_CENTER -> {
        arrow.moveTo(body.right, rect.top + arrowPosition)
        arrow.lineTo(rect.right, rect.top + arrowPosition + arrowWidth / 2)
        arrow.lineTo(body.right, rect.top + arrowPosition + arrowWidth)
      }
      ArrowDirection.TOP, ArrowDirection.TOP_CENTER -> {
        arrow.moveTo(rect.left + arrowPosition, body.top)
        arrow.lineTo(rect.left + arrowPosition + arrowWidth / 2, rect.top)
        arrow.lineTo(rect.left + arrowPosition + arrowWidth, body.top)
      }
      ArrowDirection.BOTTOM, ArrowDirection.BOTTOM_CENTER -> {
        // Example: rect 0,0,100,50 with arrowHeight 10, arrowPosition 20 and arrowWidth 16 gives a
        // body bottom of 40 and a triangle through 20,40, 28,50 and 36,40.
        arrow.moveTo(rect.left + arrowPosition, body.bottom)
        arrow.lineTo(rect.left + arrowPosition + arrowWidth / 2, rect.bottom)
        arrow.lineTo(rect.left + arrowPosition + arrowWidth, body.bottom)
      }
    }
    arrow.close()
    // The union removes the seam between body and arrow, so the stroke runs around the combined
    // outline.
    path.op(arrow, Path.Op.UNION)
  }

  override fun draw(canvas: Canvas) {
    canvas.drawPath(path, fillPaint)
    strokePaint?.let { canvas.drawPath(path, it) }
  }

  override fun setAlpha(alpha: Int) {
    fillPaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    fillPaint.colorFilter = colorFilter
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}
