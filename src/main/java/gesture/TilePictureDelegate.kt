package gesture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.MotionEvent
import android.view.View

/**
 * What TilePictureView hands over to its renderer: image state, measuring, drawing and touch.
 */
interface TilePictureDelegate {
    /** Debug flag: when set, the renderer logs its state changes. */
    var isReady: Boolean

    fun setBitmap(bitmap: Bitmap)
    fun setPreview(bitmap: Bitmap)
    fun setImageUri(uriString: String)
    fun setPaused(paused: Boolean)
    fun setImageBitmap(bitmap: Bitmap)
    fun setOnLongClickListener(listener: View.OnLongClickListener?)
    fun setScale(scale: Float)
    fun offsetBy(x: Float, y: Float)
    fun reset()
    fun refresh()
    fun getScaleValue(): Float
    fun getScaleAt(width: Int, height: Int): Float
    fun recycle()
    fun onDraw(canvas: Canvas)
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Point
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    fun onTouchEvent(event: MotionEvent): Boolean
}
