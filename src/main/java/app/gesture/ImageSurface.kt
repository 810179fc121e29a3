/*
 * Declares the operations of a zoomable image surface: loading content from a bitmap, an asset
 * name, or separate region and preview bitmaps; setting zoom, center, minimum scale and padding;
 * and passing drawing and touch events through. Only signatures are fixed here, and
 * implementations supply the behavior.
 */
package app.gesture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.MotionEvent
import android.view.View

interface ImageSurface {
    fun setZoomEnabled(enabled: Boolean)
    fun setImageBitmap(bitmap: Bitmap?)
    fun setImageAsset(name: String?)
    fun setRegionBitmap(bitmap: Bitmap)
    fun setPreviewBitmap(bitmap: Bitmap)
    fun setOnLongClickListener(listener: View.OnLongClickListener?)
    fun setCenter(centerX: Float, centerY: Float)
    fun setMinScale(min: Float)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setReady(ready: Boolean)
    fun resetState()
    fun clearImage()
    fun recycle()
    fun getScaleValue(): Float
    fun drawImage(canvas: Canvas)
    fun onTouchEvent(event: MotionEvent): Boolean
    fun getTileSize(width: Int, height: Int): Float
    fun viewToSourcePoint(targetWidth: Int, targetHeight: Int): Point
}
