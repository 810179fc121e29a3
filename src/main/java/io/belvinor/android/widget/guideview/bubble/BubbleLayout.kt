/*
 * Paints a speech-bubble shape behind its children, with the arrow on one side. The property
 * setters only store values and request a layout. onLayout then works out the arrow position for
 * the current size and builds a fresh BubbleDrawable covering the whole view. dispatchDraw paints
 * that drawable before the children, so they sit on top of it.
 */
package io.belvinor.android.widget.guideview.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.widget.FrameLayout
import bubbles.ArrowDirection
import bubbles.BubbleDrawable

open class BubbleLayout(
  context: Context,
  direction: ArrowDirection,
  arrowWidth: Float,
  arrowHeight: Float,
) : FrameLayout(context) {
  private lateinit var bubbleDrawable: BubbleDrawable

  var bubbleColor: Int = 0
    set(value) {
      field = value
      requestLayout()
    }

  var cornerRadius: Float = 0f
    set(value) {
      field = value
      requestLayout()
    }

  var arrowRtl = false
    set(value) {
      field = value
      requestLayout()
    }
  lateinit var arrowDirection: ArrowDirection
    private set
  var arrowWidth = 0f
    private set
  var arrowHeight = 0f
    private set

  // Drawn arrow position; mirrored from arrowOffset when arrowRtl is set.
  private var currentArrowPosition = 0f
  val arrowPosition: Float
    get() = currentArrowPosition
  private var arrowOffset = 0f

  var strokeColor = 0
    private set
  var strokeWidth = 0f
    private set

  init {
    arrowDirection = direction
    this.arrowWidth = arrowWidth
    this.arrowHeight = arrowHeight
    // Children keep clear of the arrow's side.
    val h = arrowHeight.toInt()
    when (direction) {
      ArrowDirection.LEFT, ArrowDirection.LEFT_CENTER -> setPadding(h, 0, 0, 0)
      ArrowDirection.RIGHT, ArrowDirection.RIGHT_CENTER -> setPadding(0, 0, h, 0)
      ArrowDirection.TOP, ArrowDirection.TOP_CENTER -> setPadding(0, h, 0, 0)
      ArrowDirection.BOTTOM, ArrowDirection.BOTTOM_CENTER -> setPadding(0, 0, 0, h)
    }
  }

  /**
   * Distance from the bubble's start edge to the middle of the arrow: a position of 40 with
   * arrowWidth 20 gives 50.
   */
  val arrowDistance: Float
    get() = arrowPosition + arrowWidth / 2

  override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.onLayout(changed, left, top, right, bottom)
    val bounds = Rect(0, 0, width, height)
    updateBubble(bounds)
  }

  private fun updateBubble(bounds: Rect) {
    val rectF = RectF(bounds)

    when (arrowDirection) {
      ArrowDirection.LEFT, ArrowDirection.RIGHT -> {
        if (arrowRtl) {
          // Measures the offset from the far edge instead: height 200, offset 30 and arrowWidth 20
          // give 150. Without arrowRtl the position stays as setArrowPosition left it.
          currentArrowPosition = height - arrowOffset - arrowWidth
        }
      }
      ArrowDirection.TOP, ArrowDirection.BOTTOM -> {
        if (arrowRtl) {
          currentArrowPosition = width - arrowOffset - arrowWidth
        }
      }
      ArrowDirection.LEFT_CENTER, ArrowDirection.RIGHT_CENTER -> {
        // Centered directions ignore arrowOffset; height 100 and arrowWidth 20 give position 40.
        currentArrowPosition = height / 2 - arrowWidth / 2
      }
      ArrowDirection.TOP_CENTER, ArrowDirection.BOTTOM_CENTER -> {
        // width / 2 is integer division, so width 101 with arrowWidth 20 gives 50 - 10 = 40.
        currentArrowPosition = width / 2 - arrowWidth / 2
      }
      else -> {
        // do nothing
      }
    }

    // A new drawable is built on every layout, so changes to colour, radius or arrow appear only
    // after the next layout pass.
    bubbleDrawable = BubbleDrawable(
      rectF,
      arrowWidth,
      cornerRadius,
      arrowHeight,
      currentArrowPosition,
      strokeWidth,
      strokeColor,
      bubbleColor,
      arrowDirection
    )
  }

  /**
   * Keeps the raw offset so later layouts can mirror it. Centred directions overwrite the position
   * on the next layout.
   */
  fun setArrowPosition(position: Float) {
    arrowOffset = position
    currentArrowPosition = position
    requestLayout()
  }

  override fun dispatchDraw(canvas: Canvas) {
    // The drawable exists only after the first layout, so nothing is painted before then.
    if (this::bubbleDrawable.isInitialized) {
      bubbleDrawable.draw(canvas)
    }
    super.dispatchDraw(canvas)
  }
}
