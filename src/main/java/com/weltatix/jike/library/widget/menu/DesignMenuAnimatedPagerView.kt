/*
 * Shows one menu page at a time and, when a new page is pushed with a direction, slides the old
 * and new pages sideways across the width while the container height blends between their heights.
 * showView records the outgoing page and starts the animator. Each animation frame calls
 * requestLayout, so onMeasure and onLayout recompute sizes and positions from the animator's
 * fraction. When the animation ends the outgoing page is removed and the direction goes back to
 * none. Touches are intercepted while the slide runs.
 */
package com.weltatix.jike.library.widget.menu

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

class DesignMenuAnimatedPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

  enum class Direction {
    prev, next, none
  }

  /*previous sub menu of current page*/
  private var previousView: View? = null

  /*current visible page*/
  private var currentView: View? = null
  /**
   * Selects the slide layout in onLayout; it stays set for the whole animation and is reset to
   * none when the animation ends.
   */
  private var direction = Direction.none

  val isAnimating: Boolean
    get() = animator.isRunning

  /**
   * The animated value itself is not used; layout reads animatedFraction instead, so each frame
   * only needs to request a new layout pass.
   */
  private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
    addUpdateListener {
      val percent = it.animatedValue as Float
      requestLayout()
    }
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
      }

      // The outgoing page stays a child only until the slide finishes, so both pages can be drawn
      // during the animation.
      override fun onAnimationEnd(animation: Animator) {
        previousView?.let {
          removeView(it)
        }
        previousView = null
        direction = Direction.none
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {
      }
    })
    duration = 300
    interpolator = DecelerateInterpolator()
  }

  /**
   * With Direction.none no animation starts, so the new page is simply laid out at offset 0.
   */
  fun showView(view: View, direction: Direction) {
    previousView = currentView
    currentView = view
    this.direction = direction

    addView(view)
    if (direction != Direction.none) {
      animator.start()
    }
  }

  /**
   * Returning true while the slide runs keeps taps from reaching pages that are still moving.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (animator.isRunning) {
      return true
    }
    return super.onInterceptTouchEvent(ev)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val percent = animator.animatedFraction
    when (direction) {
      // Going back, the old page exits to the right and the new one enters from the left; with
      // width 400 at fraction 0.5, the old page is at 200 and the new one at -200.
      Direction.prev -> {
        previousView?.let {
          layoutChild(it, lerp(0, measuredWidth, percent))
        }
        currentView?.let {
          layoutChild(it, lerp(-measuredWidth, 0, percent))
        }
      }
      // Going forward mirrors this: the old page exits to the left and the new one enters from the
      // right.
      Direction.next -> {
        previousView?.let {
          layoutChild(it, lerp(0, -measuredWidth, percent))
        }
        currentView?.let {
          layoutChild(it, lerp(measuredWidth, 0, percent))
        }
      }
      else -> {
        currentView?.let {
          layoutChild(it, lerp(0, 0, percent))
        }
      }
    }
  }


  /**
   * Children get the exact container width but at most its height, so each page keeps its own
   * height.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
    val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
    val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
    val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
    previousView?.measure(widthSpec, heightSpec)
    currentView?.measure(widthSpec, heightSpec)

    // The height moves from the old page's height to the new one's; with 300 and 500 at fraction
    // 0.25 the result is 350. With no old page both ends are the new page's height.
    var prevHeight = (previousView ?: currentView)?.measuredHeight ?: 0
    val nextHeight = currentView?.measuredHeight ?: 0
    setMeasuredDimension(width, lerp(prevHeight, nextHeight, animator.animatedFraction))
  }


  private fun layoutChild(view: View, left: Int) {
    view.layout(left, 0, left + view.measuredWidth, view.measuredHeight)
  }


  /**
   * toInt truncates toward zero, so an offset of -199.6 becomes -199.
   */
  private fun lerp(a: Int, b: Int, percent: Float) = (a + (b - a) * percent).toInt()
}
