/*
 * Paints the four corner pieces outside a rounded rectangle. One top-left path is drawn, then
 * redrawn mirrored about the canvas centre across each axis and across both. draw does nothing
 * until setColorRes has created the paint.
 */
package app.support

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.theme.getColor

/**
 * 画四个圆角
 */
class MirroredArcDrawer(private val context: Context, radius: Float, private val invalidateBlock: () -> Unit) {

  private val path = Path()
  private val bounds = RectF()
  private var paint: Paint? = null
  private var colorRes: Int = 0

  /**
   * Traces the arc from (0, r) to (r, 0) on the circle centred at (r, r), then a line back to (0,
   * 0). Filled, this is the area outside the rounded corner, within an 8-by-8 patch for radius 8.
   */
  init {
    path.reset()
    path.rLineTo(0f, radius)
    bounds.set(0f, 0f, radius * 2, radius * 2)
    path.addArc(bounds, 180f, 90f)
    path.rLineTo(-radius, 0f)
  }

  fun draw(canvas: Canvas) {
    val paint = this.paint ?: return
    paint.color = getColor(context, colorRes)
    // top left
    canvas.drawPath(path, paint)

    // top right
    var pivotX = canvas.width / 2f
    var pivotY = canvas.height / 2f
    var saveCount = canvas.save()
    // Scaling by -1 about the centre maps x to width - x, which moves the piece to the top-right
    // corner.
    canvas.scale(-1f, 1f, pivotX, pivotY)
    try {
      canvas.drawPath(path, paint)
    } finally {
      canvas.restoreToCount(saveCount)
    }

    // bottom left
    pivotX = canvas.width / 2f
    pivotY = canvas.height / 2f
    saveCount = canvas.save()
    canvas.scale(1f, -1f, pivotX, pivotY)
    try {
      canvas.drawPath(path, paint)
    } finally {
      canvas.restoreToCount(saveCount)
    }

    // bottom right
    pivotX = canvas.width / 2f
    pivotY = canvas.height / 2f
    saveCount = canvas.save()
    canvas.scale(-1f, -1f, pivotX, pivotY)
    try {
      canvas.drawPath(path, paint)
    } finally {
      canvas.restoreToCount(saveCount)
    }
  }

  fun setColorRes(colorRes: Int) {
    this.colorRes = colorRes
    this.paint = this.paint ?: Paint(Paint.ANTI_ALIAS_FLAG)
    invalidateBlock()
  }
}
