/*
 * Custom view that draws three layered drawers and forwards every touch event to a
 * SwipeGestureHandler. The handler's position callback moves the pointer drawer's touch point,
 * copies the pointer drawer's position into the indicator drawer and redraws. The swipe callback
 * and the validator are passed straight to the handler.
 */
package com.weltatix.jike.widget.view.swipe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import com.weltatix.jike.widget.view.swipe.drawer.IndicatorDrawer
import com.weltatix.jike.widget.view.swipe.drawer.PointerDrawer
import com.weltatix.jike.widget.view.swipe.drawer.TertiaryDrawer

@SuppressLint("ViewConstructor")
class SwipeIndicator(
    context: Context,
    validator: () -> Boolean,
    onSwipe: () -> Unit
) : View(context) {

    private val primaryDrawer = PointerDrawer()
    private val secondaryDrawer = IndicatorDrawer()
    private val tertiaryDrawer = TertiaryDrawer()
    /**
     * List order is paint order: the pointer drawer draws first and the tertiary drawer draws
     * last, on top.
     */
    private val drawers = listOf(primaryDrawer, secondaryDrawer, tertiaryDrawer)

    private val gestureHandler = SwipeGestureHandler(this,
        { x, y ->
            primaryDrawer.update {
                touchX = x
                touchY = y
            }
            secondaryDrawer.update {
                touchY = y
                // This runs after the primary drawer is updated, so it copies that drawer's
                // position as it stands after the new touch.
                position.set(primaryDrawer.position)
            }
            invalidate()
        },
        onSwipe,
        validator)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawers.forEach { drawer ->
            drawer.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawers.forEach {
            it.onSizeChanged(w, h)
        }
    }

    /**
     * The handler's return value decides whether this view keeps getting the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureHandler.onTouchEvent(event)

}
