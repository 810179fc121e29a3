/*
 * Provides a View that forwards each public setter, scale query and View callback (measure, size
 * change, draw, touch, detach) to one delegate built with this view. The view itself keeps no
 * image or transform state; all of it lives behind that delegate.
 */
package com.weltatix.jike.business.picture.tile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.gesture.TilePictureController
import gesture.TilePictureDelegate
import kotlin.math.max

class TilePictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * Created during construction and handed this view, so it already exists when the first
     * onMeasure or onDraw arrives.
     */
    private val renderer: TilePictureDelegate = TilePictureController(this)

    fun setDebug(debug: Boolean) {
        renderer.isReady = debug
    }

    fun setImageBitmap(bitmap: Bitmap) {
        renderer.setBitmap(bitmap)
    }

    fun setImagePreview(bitmap: Bitmap) {
        renderer.setPreview(bitmap)
    }

    fun setImageUri(uriString: String) {
        renderer.setImageUri(uriString)
    }

    fun setPaused(paused: Boolean) {
        renderer.setPaused(paused)
    }

    fun setSourceBitmap(bitmap: Bitmap) {
        renderer.setImageBitmap(bitmap)
    }

    /**
     * Overrides the View method so the listener goes to the delegate, not to the base View's own
     * long-click handling.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        renderer.setOnLongClickListener(l)
    }

    fun setScale(scale: Float) {
        renderer.setScale(scale)
    }

    fun offsetBy(x: Float, y: Float) {
        renderer.offsetBy(x, y)
    }

    fun reset() {
        renderer.reset()
    }

    fun refresh() {
        renderer.refresh()
    }

    fun getScale(): Float {
        return renderer.getScaleValue()
    }

    fun getScaleAt(x: Int, y: Int): Float {
        return renderer.getScaleAt(x, y)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Lets the delegate release its resources once the view leaves the window; nothing here
        // sets them up again on a later attach.
        renderer.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val point = renderer.measure(widthMeasureSpec, heightMeasureSpec)
        // The delegate's size is raised to at least the suggested minimum; e.g. a delegate result
        // of (0, 0) with a 48px minimum width measures 48 wide.
        setMeasuredDimension(max(point.x, suggestedMinimumWidth), max(point.y, suggestedMinimumHeight))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        renderer.onSizeChanged(w, h, oldw, oldh)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events the delegate does not consume fall through to the standard View handling.
        return renderer.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
