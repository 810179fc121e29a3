/*
 * A custom view lets the user paint strokes onto an offscreen mask bitmap and tracks the total
 * stroke length through the Idle, Drawing, Pending and Reject states. Touch events drive setState,
 * which asks the callback for confirmation on entering Drawing and schedules a delayed submit on
 * entering Pending. Each finger move paints a segment and reports the changed mask, and submitDraw
 * copies the bitmap, hands the copy to the callback, then clears the mask and returns to Idle. The
 * mask exists only after onSizeChanged sees a positive size, so touches before layout paint
 * nothing.
 */
package com.weltatix.jike.bu.personal.xmas

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.coroutine.launchTask
import app.rxlifecycle.RequestHelper
import kotlin.math.hypot
import app.logging.debug
import app.logging.info
import xmas.PaintConfig

class MaskPainterView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, i: Int = 0) :
    View(context, set, i) {

    /**
     * onMaskChanged receives the same bitmap the view keeps drawing into, while onSubmit receives
     * a separate copy.
     */
    interface Callback {
        suspend fun awaitConfirm(): Boolean
        fun onStrokeEnd(length: Float)
        fun canAddLength(length: Float): Boolean
        fun onMaskChanged(maskBitmap: Bitmap)
        fun onSubmit(maskBitmap: Bitmap)
    }

    /**
     * When false, touches are consumed without drawing or changing state.
     */
    var paintable: Boolean = true
    var callback: Callback? = null
    private val style = PaintConfig.DEFAULT
    private var state: XmasState = XmasState.Idle
    private var maskCanvas: DrawTarget? = null
    /**
     * The previous touch position, which becomes the start point of the next drawn segment.
     */
    private var lastX = 0f
    private var lastY = 0f

    private fun removeHideCallbacks() {
        removeCallbacks(hideRunnable)
    }

    private fun clearMask() {
        debug { "clear draw" }
        val target = maskCanvas ?: return
        target.canvas.drawColor(style.visibleColor)
        notifyMaskChanged()
    }

    /**
     * Side effects depend on the transition, not the target state alone. Pending to Pending keeps
     * the existing timer, and leaving Pending cancels it.
     */
    private fun setState(next: XmasState) {
        val prev = state
        info { "xmas draw state:  $prev => $next" }
        if (prev !is XmasState.Drawing && next is XmasState.Drawing) {
            validateDraw()
        }
        val pendingNow = prev is XmasState.Pending
        if (!pendingNow && next is XmasState.Pending) scheduleHide(next.delaySeconds)
        if (pendingNow && next !is XmasState.Pending) removeHideCallbacks()
        state = next
    }

    private fun drawSegment(startX: Float, startY: Float, endX: Float, endY: Float) {
        val target = maskCanvas ?: return
        val origin = target.paint.strokeWidth
        target.paint.strokeWidth = origin * 1f
        target.canvas.drawLine(startX, startY, endX, endY, target.paint)
        target.paint.strokeWidth = origin
        notifyMaskChanged()
    }

    private fun getMask(): Bitmap? {
        return maskCanvas?.bitmap
    }

    private fun notifyMaskChanged() {
        val target = maskCanvas ?: return
        callback?.onMaskChanged(target.bitmap)
    }

    // Submits the drawn mask once the pending delay has elapsed.
    private val hideRunnable = Runnable { submitDraw(this) }

    /**
     * The previous post is removed first, so at most one submit is queued.
     */
    private fun scheduleHide(delaySeconds: Int) {
        info { "submit draw, delay = ${delaySeconds}s" }
        removeHideCallbacks()
        postDelayed(hideRunnable, delaySeconds * 1000L)
    }

    // Asks the callback whether drawing is allowed; on refusal the stroke is rejected and the mask reset.
    private fun validateDraw() {
        RequestHelper.viewScope(this@MaskPainterView).launchTask {
            // A null callback yields null, which is not false, so drawing is allowed.
            val agg = callback?.awaitConfirm() != false
            if (!agg) {
                setState(XmasState.Reject(RejectReason.occupyFailed))
                clearMask()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching queues an immediate submit of whatever length is pending or being drawn.
        scheduleHide(0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size is skipped. A real resize replaces the bitmap, which drops any earlier
        // drawing.
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = style.invisibleColor
        paint.style = Paint.Style.FILL
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        // The stroke width is a fraction of the shorter side. For example, 1080x1920 with a
        // fraction of 0.05 gives 54 px, and a blur percent of 0.2 then gives a radius of 10.8.
        paint.strokeWidth = minOf(width, height) * style.strokeWidth
        paint.maskFilter = BlurMaskFilter(paint.strokeWidth * style.strokeWidthBlurPercent, BlurMaskFilter.Blur.NORMAL)
        maskCanvas = DrawTarget(bitmap, canvas, paint)
        clearMask()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        if (!paintable) return true
        val localState = state
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Touching again during Pending continues the accumulated length, and the
                // transition cancels the submit timer.
                val baseLen = (localState as? XmasState.Pending)?.length ?: 0f
                setState(XmasState.Drawing(baseLen))
            }

            MotionEvent.ACTION_MOVE -> {
                if (localState !is XmasState.Drawing) return false
                drawSegment(lastX, lastY, event.x, event.y)
                val segmentDx = event.x - lastX
                val segmentDy = event.y - lastY
                // For example, dx 3 and dy 4 add 5 to the length.
                val len = hypot(segmentDx, segmentDy)
                val newLength = localState.length + len
                setState(XmasState.Drawing(newLength))
                // The over-long segment is already painted. Leaving Drawing makes later moves and
                // the lift return false.
                if (callback?.canAddLength(newLength) == false) {
                    setState(XmasState.Reject(RejectReason.tooLong))
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (localState !is XmasState.Drawing) return false
                callback?.onStrokeEnd(localState.length)
                // The mask is submitted five seconds after the finger lifts, unless a new stroke
                // starts first.
                setState(XmasState.Pending(localState.length, 5))
            }
        }
        // After ACTION_DOWN, this makes the first move start its segment at the touch-down point.
        lastX = event.x
        lastY = event.y
        return true
    }

    companion object {
        private fun submitDraw(view: MaskPainterView) {
            val currentState = view.state
            // In Idle or Reject there is nothing to submit.
            val maskLength = when (currentState) {
                is XmasState.Pending -> currentState.length
                is XmasState.Drawing -> currentState.length
                else -> return
            }
            // A tap without movement has zero length and is never submitted.
            if (maskLength <= 0f) return
            val maskSnapshot = view.getMask() ?: return
            debug { "do submit" }
            // A copy is made so that clearing the mask afterwards does not erase what the callback
            // received.
            val bitmap = Bitmap.createBitmap(maskSnapshot)
            try {
                view.callback?.onSubmit(bitmap)
            } finally {
                view.clearMask()
                view.setState(XmasState.Idle)
            }
        }
    }
}
