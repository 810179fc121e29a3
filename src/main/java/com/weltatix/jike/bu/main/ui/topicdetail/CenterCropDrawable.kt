/*
 * Draws the bitmap that an ImageView is currently showing, cropped around its center so that it
 * fills this drawable's bounds without stretching. draw() gets the bitmap from a plain
 * BitmapDrawable or from the second layer of a TransitionDrawable, and returns without drawing if
 * it finds none. It then builds a source rectangle from the view's size and scales that rectangle
 * into the bounds.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView

class CenterCropDrawable(private val imageView: ImageView) : Drawable() {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val srcRect = Rect()
  private val dstRect = Rect()

  override fun draw(canvas: Canvas) {
    val drawable = imageView.drawable ?: return
    // For a TransitionDrawable, layer 1 is the layer it fades to, so the crop follows the image
    // that is arriving.
    val bitmapDrawable = (drawable as? BitmapDrawable)
      ?: (drawable as? TransitionDrawable)?.let { it.getDrawable(1) as? BitmapDrawable }
      ?: return
    val bitmap = bitmapDrawable.bitmap ?: return

    val dstWidth = imageView.width
    val dstHeight = imageView.height
    val widthRatio = bitmap.width.toFloat() / dstWidth
    val heightRatio = bitmap.height.toFloat() / dstHeight
    val left: Int
    val top: Int
    val right: Int
    val bottom: Int
    // The crop keeps the view's aspect ratio. With a 1000x500 bitmap in a 200x200 view, widthRatio
    // is 5 and heightRatio is 2.5, so the sides are cut: the half-width is 200*2.5/2 = 250 around
    // center 500, which gives left 250 and right 750 at full height.
    if (widthRatio > heightRatio) {
      left = bitmap.width / 2 - (dstWidth * heightRatio).toInt() / 2
      right = bitmap.width / 2 + (dstWidth * heightRatio).toInt() / 2
      top = 0
      bottom = bitmap.height
    } else {
      left = 0
      right = bitmap.width
      top = bitmap.height / 2 - (dstHeight * widthRatio).toInt() / 2
      bottom = bitmap.height / 2 + (dstHeight * widthRatio).toInt() / 2
    }
    // The bottom edge is scaled by bounds height over view height, so shorter bounds use only the
    // top part of the crop. For example, a crop 500 high, bounds 100 and a view 200 give bottom =
    // top + 250.
    srcRect.set(left, top, right, (bottom - top) * bounds.height() / dstHeight + top)
    dstRect.set(0, 0, bounds.width(), bounds.height())
    canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
  }

  override fun setAlpha(alpha: Int) {
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  /**
   * Reports opaque whatever the bitmap's pixels are.
   */
  override fun getOpacity(): Int = PixelFormat.OPAQUE
}
