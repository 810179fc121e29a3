/*
 * Draws a drag-to-seek progress bar whose fill appears only while the user drags sideways across
 * the view. Touch events update progress and report it through TouchListener, while onDraw paints
 * the background and fill inside a region cut from a rectangle with rounded top corners.
 * onSizeChanged and the radius setter rebuild that region. On release, a touch that never became a
 * drag is reported as a click, and then the fill is hidden again.
 */
package com.weltatix.jike.bu.media.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.FloatRange
import app.theme.getColor
import com.weltatix.jike.R
import kotlin.math.absoluteValue

class MediaBackgroundProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Gets onTouchDown for every touch event, including moves and ups, and even while the view is
     * disabled.
     */
    var touchEvent: TouchListener? = null

    /** 0~1之间 */
    @FloatRange(from = 0.0, to = 1.0)
    var progress: Float = 0f
        set(value) {
            // Clamping stops the progress at either edge when a drag overshoots it.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    @Dimension
    var radius: Float = 0f
        set(value) {
            field = value
            // Until the first layout, width and height are 0, so the region stays empty;
            // onSizeChanged rebuilds it with the real size.
            updateClipPath()
        }

    @ColorRes
    private var backgroundColorRes = R.color.background_button_white
    @ColorRes
    private var progressColorRes = R.color.theme
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    /**
     * Set when a drag starts, and cleared on up, cancel or any touch while disabled, so the bar
     * shows only during a drag.
     */
    private var canDrawProgress = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * backgroundRegion holds the rounded shape; progressRegion is the part of it covered by the
     * fill.
     */
    private var backgroundRegion = Region()
    private var progressRegion = Region()
    private var bounds = RectF()
    private var progressRect = RectF()

    private val backgroundPath = Path()
    private val progressPath = Path()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        fun drawProgress() {
            paint.color = colorBackground
            // backgroundPath is reused here, so after the first draw it holds the region outline
            // rather than the round-rect from updateClipPath.
            backgroundPath.reset()
            backgroundRegion.getBoundaryPath(backgroundPath)
            canvas.drawPath(backgroundPath, paint)

            progressPath.reset()
            // With a 200px-wide view at progress 0.25, the rectangle spans x from 0 to 50.
            progressRect.set(0f, 0f, bounds.width() * progress, bounds.height())
            progressPath.addRect(progressRect, Path.Direction.CCW)
            // Clipping to backgroundRegion makes the fill follow the rounded top-left corner
            // instead of overflowing it.
            progressRegion.setPath(progressPath, backgroundRegion)
            paint.color = colorProgress
            progressPath.reset()
            progressRegion.getBoundaryPath(progressPath)
            canvas.drawPath(progressPath, paint)
        }

        fun drawEmptyBackground() {
            // 绘制空，什么都不需要做
        }

        if (canDrawProgress) {
            drawProgress()
        } else {
            drawEmptyBackground()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updateClipPath()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        /**
         * 触摸开始
         */
        fun onDown() {
            lastX = event.x
            lastY = event.y
            dragging = false
        }

        /**
         * 横向拖动超过阈值时更新进度
         */
        fun onMove() {
            val xDelta = event.x - lastX
            // Until a drag starts, moves of 5px or less are held back. lastX stays put, so slow
            // moves build up into a drag.
            if (dragging || xDelta.absoluteValue > 5) {
                lastX = event.x
                canDrawProgress = true
                // The change scales with the view width: on a 400px view, a 40px move right adds
                // 0.1.
                progress += xDelta / bounds.width()
                touchEvent?.onProgressChanged(progress)
                dragging = true
            }
            lastY = event.y
        }

        touchEvent?.onTouchDown()

        // A disabled view hides the fill and returns false, so it gets no further events of this
        // gesture.
        if (!isEnabled) {
            canDrawProgress = false
            invalidate()
            return false
        }

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onDown()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                onMove()
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                resetTouch()
                true
            }
            MotionEvent.ACTION_UP -> {
                // Any drag during the gesture turns the release into a seek end rather than a
                // click.
                if (!dragging) {
                    touchEvent?.onClick()
                }
                resetTouch()
                true
            }
            else -> true
        }
    }

    private fun resetTouch() {
        canDrawProgress = false
        touchEvent?.onCancel()
        invalidate()
    }

    private fun updateClipPath() {
        val path = backgroundPath
        path.reset()
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top corners are rounded.
        path.addRoundRect(
                bounds,
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                Path.Direction.CCW)
        // The clip region bounds the path to the view, so the region covers only pixels within the
        // view.
        backgroundRegion.setPath(path, Region(Rect(0, 0, width, height)))
    }

    /**
     * Resolved on every draw, so a change of theme colours takes effect on the next redraw.
     */
    private val colorBackground: Int
        get() = getColor(context, backgroundColorRes)
    private val colorProgress: Int
        get() = getColor(context, progressColorRes)

    interface TouchListener {
        fun onTouchDown()

        fun onProgressChanged(progress: Float)

        fun onCancel()

        fun onClick()
    }
}
