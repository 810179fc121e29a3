/*
 * Moves this avatar view by hand through two springs whose values are its absolute left and top
 * inside the parent. Each spring update shifts the view by the gap between that value and its
 * current edge. The follower listeners let this avatar trail a spring it is added to. While a
 * release is in progress, every horizontal update also reports the view's current bounds to the
 * release listener. `startRelease` sets the flag, and the X spring coming to rest clears it.
 */
package com.weltatix.jike.view.widget.snake

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringListener
import com.facebook.rebound.SpringSystem

class AnimateAvatarImageView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AvatarImageView(context, attrs, defStyleAttr) {

    /**
     * Each spring has its own spring system, and its value is read as a pixel position in the
     * parent's coordinates.
     */
    val springX: Spring = SpringSystem.create().createSpring()
    val springY: Spring = SpringSystem.create().createSpring()

    private var releaseRectListener: ((Rect) -> Unit)? = null
    /**
     * Once added to another spring, each update of that spring becomes the end value of springX,
     * so this view eases after it rather than copying it.
     */
    val followerListenerX: SpringListener = object : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            val value = spring.currentValue
            springX.setEndValue(value)
        }
    }

    val followerListenerY: SpringListener = object : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            springY.setEndValue(spring.currentValue)
        }
    }

    private var released = false
    private val avatarRect = Rect()

    init {
        springX.addListener(object : SimpleSpringListener() {
            // Only the X spring clears the release flag, so bounds reports stop when the
            // horizontal motion settles, even if the Y spring is still moving.
            override fun onSpringAtRest(spring: Spring) {
                super.onSpringAtRest(spring)
                released = false
            }

            override fun onSpringUpdate(spring: Spring) {
                setScreenX(spring.currentValue.toInt())
                if (released) {
                    // The reported rect is reused between calls, so listeners see it overwritten
                    // on the next update.
                    avatarRect.set(left, top, right, bottom)
                    releaseRectListener?.invoke(avatarRect)
                }
            }
        })
        springY.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                setScreenY(spring.currentValue.toInt())
            }
        })
    }

    private fun setScreenX(screenX: Int) {
        // The offset is relative; with left = 100 and screenX = 130 the view moves 30 px right.
        offsetLeftAndRight(screenX - left)
    }

    private fun setScreenY(screenY: Int) {
        offsetTopAndBottom(screenY - top)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        springX.destroy()
        springY.destroy()
    }

    fun setTargetPosition(x: Int, y: Int) {
        springX.setEndValue(x.toDouble())
        springY.setEndValue(y.toDouble())
    }

    fun startRelease(x: Int, y: Int) {
        // The flag is set before the springs move, so the first update of the release is already
        // reported.
        released = true
        // Syncing the springs to where dragging left the view makes the release start from there
        // instead of from the springs' last value.
        snapTo(left, top)
        setTargetPosition(x, y)
    }

    fun snapTo(x: Int, y: Int) {
        // Any exception from setting the values is caught and dropped, so this call never throws.
        runCatching {
            springX.setCurrentValue(x.toDouble())
            springY.setCurrentValue(y.toDouble())
        }
    }

    fun setOnReleaseRectChangeListener(onReleaseRectChangeListener: (Rect) -> Unit) {
        releaseRectListener = onReleaseRectChangeListener
    }

    fun stopSprings() {
        // Both springs stop at their current values, and the release flag is left untouched.
        springX.setAtRest()
        springY.setAtRest()
    }
}
