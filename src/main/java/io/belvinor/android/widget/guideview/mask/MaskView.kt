/*
 * A full-size overlay that dims the screen with a tinted rectangle and clears a round-rect or
 * circular hole over a target rectangle. Each child carries ChildOptions in a view tag. onMeasure
 * and onLayout pass those options, the target and the mask bounds to external helpers, which size
 * and place each child relative to the hole. The overlay takes the touches it receives and records
 * a tap that both starts and ends inside the hole in touchTargetPoint, for the owner to read.
 */
package io.belvinor.android.widget.guideview.mask

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewGroup
import app.theme.getColor
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import io.belvinor.android.widget.R
import masks.ChildOptions
import masks.MaskOptions
import masks.MaskShape
import masks.layoutChild
import masks.measureHeight
import masks.measureWidth

class MaskView(context: Context, options: MaskOptions, target: RectF) : ViewGroup(context) {
  private lateinit var holePaint: Paint
  private lateinit var maskPaint: Paint

  private lateinit var holePath: Path
  private lateinit var maskRect: RectF
  private lateinit var targetRect: RectF
  private lateinit var childRect: RectF

  private lateinit var downPoint: PointF

  private lateinit var maskOptions: MaskOptions

  init {
    maskOptions = options
    // CLEAR erases pixels wherever the hole shape is drawn, so the content under the mask shows
    // through.
    holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    holePath = Path()
    maskRect = RectF()
    targetRect = RectF(target)
    childRect = RectF()
    downPoint = PointF()
    setWillNotDraw(false)
    // The hole is cleared out of the mask, which needs a layer of its own.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    // Being clickable makes the view take the whole gesture, so ACTION_UP reaches onTouchEvent and
    // touches do not fall through to views below.
    isClickable = true
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    // Takes the parent's sizes as given, whatever the spec mode.
    setMeasuredDimension(width, height)

    // With fixedSize the mask rectangle keeps the bounds from its first measure; otherwise it
    // tracks the measured size.
    if (!maskOptions.fixedSize || maskRect.isEmpty) {
      maskRect.set(0f, 0f, width.toFloat(), height.toFloat())
      holePath.reset()
    }

    with(childCount) {
      repeat(this) { i ->
        with(getChildAt(i)) {
          (getTag(R.id.widget_mask_view_child_options) as? ChildOptions)?.let {
            // Children without a ChildOptions tag are neither measured nor laid out. roundOut
            // widens the target to whole pixels, so 10.2 to 20.7 becomes 10 to 21.
            measureChild(
              this,
              measureWidth(width, it, Rect().also { r -> targetRect.roundOut(r) }, this@MaskView.measuredWidth),
              measureHeight(height, it, Rect().also { r -> targetRect.roundOut(r) }, this@MaskView.measuredHeight),
            )
          }
        }
      }
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    with(childCount) {
      repeat(this) { i ->
        with(getChildAt(i)) {
          (getTag(R.id.widget_mask_view_child_options) as? ChildOptions)?.let {
            childRect.layoutChild(it, this, targetRect, maskRect)
            layout(
              childRect.left.toInt(),
              childRect.top.toInt(),
              childRect.right.toInt(),
              childRect.bottom.toInt()
            )
          }
        }
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    canvas.save()

    // The alpha is set after the colour, because setting a colour also replaces the paint's alpha.
    maskPaint.color = getColor(context, maskOptions.backgroundColorRes)
    maskPaint.alpha = maskOptions.backgroundAlpha
    canvas.drawRect(maskRect, maskPaint)

    if (!maskOptions.holeHidden) {
      holePath.reset()
      when (maskOptions.shape) {
        MaskShape.ROUND_RECT -> {
          canvas.drawRoundRect(
            targetRect,
            maskOptions.cornerRadius,
            maskOptions.cornerRadius,
            holePaint
          )
        }
        MaskShape.CIRCLE -> {
          // The radius comes from the width alone: an 80 by 40 target gets radius 40, which
          // reaches past its top and bottom.
          canvas.drawCircle(
            targetRect.centerX(),
            targetRect.centerY(),
            targetRect.width() / 2,
            holePaint
          )
        }
        else -> {
        }
      }
    }

    canvas.restore()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      downPoint.set(event.x, event.y)
    }

    if (event.action == MotionEvent.ACTION_UP) {
      // Both the down point and the up point must lie inside the target. A drag into or out of the
      // hole clears the recorded point.
      if (targetRect.contains(event.x, event.y) && targetRect.contains(downPoint.x, downPoint.y)) {
        (touchTargetPoint ?: PointF().also { touchTargetPoint = it }).set(event.x, event.y)
      } else {
        touchTargetPoint = null
      }
    }

    return super.onTouchEvent(event)
  }

  var touchTargetPoint: PointF? = null
    private set

  fun clearTouchTarget() {
    touchTargetPoint = null
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Any exception from clearFocus is swallowed, so detaching carries on.
    runCatching { clearFocus() }
  }
}
