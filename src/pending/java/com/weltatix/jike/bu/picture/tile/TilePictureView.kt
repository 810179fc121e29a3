/*
 * Wraps a TileEngine as an Android View. Public setters and queries, drawing, measuring, size
 * changes, touch and the long-click listener are all handed straight to the engine, which holds
 * the picture, scale and tile state. The view itself only applies the suggested minimum size
 * during measurement and falls back to default touch handling. On detach from the window the
 * engine is recycled.
 */
package com.weltatix.jike.bu.picture.tile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class TilePictureView : View {
    private val engine: TileEngine

    /**
     * Both constructors end here, so each view creates exactly one engine with itself as host; the
     * two-argument form passes defStyle 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        engine = DefaultTileEngine(this)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
    }

    fun setTilingEnabled(enabled: Boolean) {
        engine.setTilingEnabled(enabled)
    }


    fun setSourceBitmap(bitmap: Bitmap) {
        engine.setSourceBitmap(bitmap)
    }

    fun translate(dx: Float, dy: Float) {
        engine.translate(dx, dy)
    }

    fun reset() = engine.reset()

    fun clearTiles() = engine.clearTiles()

    fun getScale() = engine.getScale()

    fun getFitScale(w: Int, h: Int) = engine.getFitScale(w, h)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        engine.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        engine.draw(canvas)
    }

    /**
     * An engine size below the suggested minimum (minWidth/minHeight or the background's size) is
     * raised to that minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = engine.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
                Math.max(size.x, suggestedMinimumWidth),
                Math.max(size.y, suggestedMinimumHeight)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        engine.sizeChanged(w, h, oldw, oldh)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The engine sees each event first; super handles only the events the engine leaves
        // unconsumed.
        return engine.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * 是否开启debug模式
     */
    fun setDebug(debug: Boolean) {
        engine.setDebug(debug)
    }

    fun setImageBitmap(bitmap: Bitmap) = engine.setImageBitmap(bitmap)

    fun setImagePreview(bitmap: Bitmap) {
        engine.setImagePreview(bitmap)
    }

    fun setImageUri(uriString: String) = engine.setImageUri(uriString)

    /**
     * super is not called, so the listener reaches only the engine and View's own long-click
     * handling never receives it.
     */
    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        engine.setOnLongClickListener(l)
    }

    /**
     * Set the scale.
     */
    fun setScale(scale: Float) {
        engine.setScale(scale)
    }
}
