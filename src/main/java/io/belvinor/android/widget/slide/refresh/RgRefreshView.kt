/*
 * Draws a pull-to-refresh indicator as a stroked vertical line joined to an arc around a center
 * point. setRefreshBean supplies progress and status; onDraw draws the pulling trail for status 1
 * or 2, the refreshing animation for 3 or 4, and nothing for 0. The refreshing path advances
 * progress itself and calls invalidate each frame, so it keeps animating without further input.
 * onLayout derives the center from the measured width and the setHeight value, and reset restores
 * the starting state.
 */
package io.belvinor.android.widget.slide.refresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.belvinor.android.widget.R
import app.theme.dipF
import app.theme.getColor

internal class RgRefreshView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val colorLight: Int
  private val colorDim: Int

  private val paint: Paint
  private val path: Path

  private val headRect: RectF
  private val bodyRect: RectF

  private var strokeWidth: Float
  private val arrowLength: Float
  private val radius: Float
  private val sweepAngles: IntArray

  private var progress: Float
  private var animProgress: Float

  private var currentColor: Int
  private var otherColor: Int

  private var centerX: Float = 0f
  private var centerY: Float = 0f
  private var height = 0

  private var inverseColorState: Boolean = false
  /**
   * Setting it swaps which of the two colors is drawn in front and redraws; true puts colorLight
   * in front.
   */
  var inverseColor: Boolean
    get() = inverseColorState
    set(value) {
      inverseColorState = value
      updateColors(value)
      invalidate()
    }

  // 0, 1, 2: pulling; 3: refreshing
  @Status
  var status: Int = 0
    /**
     * Only setRefreshBean and reset change the status.
     */
    private set

  init {
    colorLight = getColor(context, R.color.widget_refresh_view_light_color)
    colorDim = getColor(context, R.color.widget_refresh_view_dim_color)

    paint = Paint()
    paint.style = Paint.Style.STROKE
    paint.isAntiAlias = true
    path = Path()

    headRect = RectF()
    bodyRect = RectF()

    // arrowLength and radius scale from this initial width, so later shrinking in status 4 leaves
    // them unchanged.
    strokeWidth = context.dipF(5)
    arrowLength = strokeWidth * 2.6f
    radius = strokeWidth * 1.75f

    sweepAngles = intArrayOf(
      84,
      353
    )

    // reset returns both values to this same 0.1.
    progress = 0.1f
    animProgress = 0.1f

    currentColor = colorDim
    otherColor = colorLight

    paint.strokeWidth = strokeWidth
  }

  constructor(context: Context) : this(context, null)

  class RefreshBean {
    private var progress: Float
    @Status
    private var status: Int

    constructor(@Status status: Int) {
      progress = 0.0f
      this.status = status
    }

    // Status 4 forces progress to 1; otherwise any progress of 1 or more forces status 2, so (1.2,
    // 1) becomes progress 1.2 with status 2.
    constructor(progress: Float, @Status status: Int) {
      when (status) {
        4 -> {
          this.progress = 1.0f
          this.status = status
        }
        else -> {
          this.progress = progress
          this.status = when {
            progress >= 1.0f -> 2
            else -> status
          }
        }
      }
    }

    fun getProgress(): Float {
      return progress
    }

    @Status
    fun getStatus(): Int {
      return status
    }
  }

  private fun drawProgress(canvas: Canvas) {
    paint.isAntiAlias = true

    // In status 4 animProgress rises by 1/360 per frame and the stroke loses that fraction of its
    // current width, compounding from frame to frame, but never drops below 1.
    if (status == 4) {
      animProgress = Math.min(animProgress + 0.0027777778f, 1.0f)
      val toDraw = strokeWidth - animProgress * strokeWidth
      strokeWidth = Math.max(toDraw, 1.0f)
      paint.strokeWidth = strokeWidth
    }

    path.reset()

    // The rectangle spans centerX - 2*radius to centerX, so the arc starts at angle 0 exactly
    // where the line starts, at (centerX, centerY).
    bodyRect[centerX - 2 * radius, centerY - radius, centerX] = centerY + radius
    paint.color = currentColor
    // The sweep grows linearly from 84 to 353 degrees; progress 0.5 gives 84 + 269 * 0.5 = 218.5.
    val angle = sweepAngles[0] + (sweepAngles[1] - sweepAngles[0]) * progress
    path.addArc(bodyRect, 0f, angle)
    canvas.drawPath(path, paint)

    path.reset()
    path.moveTo(centerX, centerY)
    // The line shortens as progress grows and has zero length at progress 1.
    path.lineTo(centerX, centerY - arrowLength + arrowLength * progress)
    canvas.drawPath(path, paint)

    progress = Math.min(progress + 0.05f, 1.0f)
    // Progress is capped at 1, so once it passes 0.95 the view turns 348 degrees backward about
    // the arc's center on every frame.
    if (progress >= 0.95f) {
      pivotX = centerX - radius
      pivotY = centerY
      rotation -= 348
    }

    // Requests the next frame, which keeps the animation running while status is 3 or 4.
    invalidate()
  }

  private fun drawTrail(canvas: Canvas) {
    // track behind the pulled line, only when colors are not inverted
    if (!inverseColor) {
      path.reset()
      path.moveTo(centerX, centerY + 1)
      path.lineTo(centerX, centerY + 1 - arrowLength)
      paint.strokeWidth = strokeWidth
      paint.color = otherColor
      canvas.drawPath(path, paint)
    }

    path.reset()
    path.moveTo(centerX, centerY + 1)
    // The pulled line's length follows progress, capped at the full track, and is drawn 1 wider so
    // it covers the track beneath it.
    path.lineTo(centerX, centerY + 1 - arrowLength * Math.min(progress, 1f))
    paint.color = currentColor
    paint.strokeWidth = strokeWidth + 1f
    canvas.drawPath(path, paint)

    path.reset()
    path.moveTo(centerX, centerY)
    headRect[centerX - 2 * radius, centerY - radius, centerX] = centerY + radius
    paint.color = currentColor
    // The head is the first 84 degrees of the same arc that drawProgress later extends.
    path.addArc(headRect, 0f, sweepAngles[0].toFloat())
    canvas.drawPath(path, paint)

    // Restores the base width after the widened line.
    paint.strokeWidth = strokeWidth
  }

  private fun updateColors(useDimColor: Boolean) {
    currentColor = when {
      useDimColor -> colorLight
      else -> colorDim
    }
    otherColor = when {
      useDimColor -> colorDim
      else -> colorLight
    }
  }

  fun isPulling(): Boolean {
    return (status == 0 || status == 1
      || status == 2)
  }

  /**
   * Status 4 counts as neither pulling nor refreshing.
   */
  fun isRefreshing(): Boolean {
    return status == 3
  }

  fun reset() {
    progress = 0.1f
    animProgress = 0.1f
    status = 0
    // Undoes the stroke shrinking of status 4 and the rotation added by drawProgress.
    strokeWidth = context.dipF(5)
    paint.strokeWidth = strokeWidth
    rotation = 0f
  }

  fun setRefreshBean(refreshBean: RefreshBean) {
    progress = refreshBean.getProgress()
    status = refreshBean.getStatus()
    invalidate()
  }

  fun setCenter(width: Int, height: Int) {
    // Adding radius centers the arc, whose rectangle ends at centerX, horizontally in the view.
    centerX = width / 2.0f + radius
    centerY = height / 2.0f
  }

  fun setHeight(height: Int) {
    this.height = height
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    when (status) {
      1, 2 -> drawTrail(canvas)
      3, 4 -> drawProgress(canvas)
    }
  }

  override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.onLayout(changed, left, top, right, bottom)
    // height here is the value passed to setHeight, not the view's own height, so centerY stays 0
    // until setHeight is called.
    setCenter(measuredWidth, height)
  }
}
