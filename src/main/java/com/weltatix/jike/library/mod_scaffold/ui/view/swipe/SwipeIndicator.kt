/*
 * A custom view that draws animated shapes reacting to a swipe gesture. Every touch event goes to
 * SwipeTracker, which reports offset and velocity ratios to the callback. The callback updates the
 * heart and arrow drawables, moves the arrow to the heart's center and invalidates, so onDraw
 * repaints all shapes. Size changes reach each drawable, and validator and onSwipe are passed to
 * the tracker unchanged.
 */
package com.weltatix.jike.library.mod_scaffold.ui.view.swipe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View

import app.ui.shape.AnimatedDrawable
import app.ui.shape.HeartDrawable
import app.ui.shape.PulseArrowDrawable
import app.ui.shape.RingDrawable

import swipeback.SwipeTracker

@SuppressLint("ViewConstructor")
class SwipeIndicator(context: Context, validator: () -> Boolean, onSwipe: () -> Unit) : View(context) {
    private val offsetState = HeartDrawable()
    private val anchorState = PulseArrowDrawable()
    private val velocityState = RingDrawable()

    /**
     * List order is drawing order: later shapes paint over earlier ones.
     */
    private val indicators: List<AnimatedDrawable> = listOf(offsetState, anchorState, velocityState)

    private val touchHandler = SwipeTracker(this, { offsetRatio, velocityRatio ->
        offsetState.update {
            progress = offsetRatio
            scale = velocityRatio
        }
        // Updated after the heart so the center it reads already reflects the new offset ratio.
        anchorState.update {
            progress = velocityRatio
            center.set(offsetState.getCenterPoint())
        }
        // Without this, the new state would not be drawn until some other redraw.
        invalidate()
    }, onSwipe, validator)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicators.forEach { it.draw(canvas) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        indicators.forEach { it.onSizeChanged(w, h) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The tracker's result decides whether this view consumes the event.
        return touchHandler.onTouchEvent(event)
    }
}
