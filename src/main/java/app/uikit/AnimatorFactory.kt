/*
 * Builds 150 ms ValueAnimators that repaint a background by passing a FillBuilder to drawViewBlock
 * on each frame. One fades a resource colour's alpha, one blends two colours, and the listener
 * classes draw the frames and the final fills.
 */
package app.uikit

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import androidx.annotation.ColorRes
import app.lifecycle2.AnimatorListener
import app.shape.ShapeBackgrounds
import app.shape.ShapeBackgrounds.FillBuilder
import app.theme.color
import ui.graphics.withAlphaValue

object AnimatorFactory {

  /**
   * When appearing, alpha runs 0 to 255 and an end listener then repaints the plain colour; when
   * disappearing, it runs 255 to 0 with no end repaint.
   */
  fun fadeAnimator(
    context: Context,
    appear: Boolean,
    colorRes: Int,
    drawViewBlock: (FillBuilder) -> Unit,
  ): ValueAnimator {
    val startAlpha = if (appear) 0 else 255
    val endAlpha = if (appear) 255 else 0
    return ValueAnimator.ofInt(startAlpha, endAlpha).apply {
      addUpdateListener(ColorUpdateListener(drawViewBlock, context, colorRes))
      if (appear) {
        addListener(FadeListener(drawViewBlock, colorRes))
      }
      duration = 150L
    }
  }

  /**
   * ArgbEvaluator blends the two colours after they are resolved to ints, so each frame's
   * animatedValue is a packed colour, not a resource id.
   */
  fun colorAnimator(
    context: Context,
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int,
    drawViewBlock: (FillBuilder) -> Unit,
  ): ValueAnimator {
    return ValueAnimator.ofObject(
      ArgbEvaluator(),
      context.color(startColorRes),
      context.color(endColorRes)
    ).apply {
      addUpdateListener {
        drawViewBlock.invoke(ShapeBackgrounds.fillBuilderWithAttr(it.animatedValue as Int))
      }
      addListener(ColorEndListener(drawViewBlock, endColorRes))
      duration = 150L
    }
  }

  /**
   * Resolves colorRes on every frame and applies the animator's 0–255 value as its alpha, so for
   * example 128 gives about half opacity.
   */
  class ColorUpdateListener(
    private val drawViewBlock: (FillBuilder) -> Unit,
    private val context: Context,
    @ColorRes private val colorRes: Int,
  ) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
      drawViewBlock.invoke(ShapeBackgrounds.fillBuilderWithAttr(context.color(colorRes).withAlphaValue(animation.animatedValue as Int)))
    }
  }


  class FadeListener(
    private val drawViewBlock: (FillBuilder) -> Unit,
     @ColorRes private val colorRes: Int,
  ) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
      drawViewBlock.invoke(ShapeBackgrounds.fillBuilderWithColor(colorRes))
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
  }

  /**
   * Only the end callback is handled; Android also calls onAnimationEnd after a cancel, so the end
   * colour is painted either way.
   */
  class ColorEndListener(
    private val drawViewBlock: (FillBuilder) -> Unit,
    @ColorRes private val endColorRes: Int,
  ) : AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
      drawViewBlock.invoke(ShapeBackgrounds.fillBuilderWithColor(endColorRes))
    }
  }
}
