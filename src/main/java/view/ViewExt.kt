/*
 * Extension helpers for Views: attach and detach callbacks, size-change callbacks, double-tap
 * detection, deferred layout requests, snapshots into a caller-supplied bitmap, rounded outline
 * clipping, and bulk margin, padding, scale, size and visibility updates. The visibility setters
 * take their state from a Boolean block and return it, which takeIfVisible uses to keep or drop
 * the view.
 */
package view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

/**
 * 添加 [View] 挂载状态改变监听器，当视图挂载到窗体和从窗体解挂时触发。
 */
fun View.addOnAttachStateChangeListener(
    onAttach: ((View) -> Unit)? = null,
    onDetach: ((View) -> Unit)? = null
): View.OnAttachStateChangeListener {
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            onAttach?.invoke(v)
        }

        override fun onViewDetachedFromWindow(v: View) {
            onDetach?.invoke(v)
        }

    }

    // The returned object is the registered listener, so passing it to
    // removeOnAttachStateChangeListener removes both callbacks.
    addOnAttachStateChangeListener(listener)

    return listener
}

/**
 * 添加 [View] 挂载状态改变监听器，当视图从窗体解挂时触发。
 */
fun View.doOnDetach(action: (view: View) -> Unit) =
    addOnAttachStateChangeListener(onDetach = action)

/**
 * View 尺寸(宽/高)变化时执行的方法，仅在 View#addOnLayoutChangeListener 后调用才会有回调。
 */
fun View.doOnLayoutSizeChange(block: () -> Unit) {
    // Only width and height are compared, so a pure move such as left 0..100 becoming 10..110
    // keeps width 100 and does not call block.
    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            block()
        }
    }
}
/**监听当前View双击事件*/
fun View.doubleClick(block: () -> Boolean) {
    val doubleClickDetector = GestureDetector(
        this.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent?): Boolean = block()
        })

    // A clickable view consumes ACTION_DOWN in onTouchEvent, so the later events of the gesture
    // keep arriving at this listener and the detector.
    isClickable = true
    // This replaces any touch listener set earlier on the view.
    setOnTouchListener { _, event ->
        doubleClickDetector.onTouchEvent(event)
    }
}

/**
 * 以安全校验的形式请求重新进行布局，如果当前没有在布局过程中，会直接进行布局请求；否则会转入队列在布局完成后进行布局。
 */
fun View.safeRequestLayout() {
    // During a layout pass it is safe only if this view has no pending request. Otherwise any
    // ancestor with a pending request makes it unsafe, and the request is posted to run after the
    // current message.
    fun isSafeToLayout(): Boolean = if (isInLayout()) {
        !isLayoutRequested
    } else {
        var p = parent
        while (p != null) {
            if (p.isLayoutRequested()) {
                return false
            }
            p = p.getParent()
        }
        true
    }

    if (isSafeToLayout()) {
        requestLayout()
    } else {
        post { requestLayout() }
    }
}

/* 对可视区域进行截屏*/
fun View.screenshot(emptyBmpGet: (width: Int, height: Int) -> Bitmap?): Bitmap? {
    // A zero-sized view returns null without calling emptyBmpGet; a null from emptyBmpGet also
    // yields null.
    val wh = (width to height)
        .takeIf { (width, height) -> width > 0 && height > 0 }

    return wh?.let { (width, height) ->
        emptyBmpGet(width, height)?.also { bmp ->
            // render it
            Canvas(bmp).also { canvas ->
                canvas.drawColor(Color.WHITE)
                // The canvas is filled white first, so transparent areas of the view show as white
                // in the bitmap.
                draw(canvas)
            }
        }
    }
}
/*设置视图的圆角效果*/
fun View.setRoundCorner(radius: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = view.width
            val h = view.height
            // Rounding applies only when the smaller side is at least twice the radius. For
            // example, radius 20 on a 30x100 view leaves the outline unset, so no rounded clip is
            // applied.
            if (w.coerceAtMost(h) >= 2 * radius) {
                outline.setRoundRect(0, 0, w, h, radius)
            }
        }
    }
}

/*根据visibility 判断并返回该视图*/
fun <T : View> T.takeIfVisible(
    visibleOnly: Boolean = false,
    block: () -> Boolean
): T? = takeIf { if (visibleOnly) it.visibleOrInvisible(block) else it.visibleOrGone(block) }

/**
 * The four margin values go through updateMargin, so a view without MarginLayoutParams stays
 * unchanged.
 */
fun View.updateAllMargin(margin: Int) =
    updateMargin(margin, margin, margin, margin)

fun View.updateAllPadding(padding: Int) =
    setPadding(padding, padding, padding, padding)

fun View.updateAllScale(scale: Float) =
    updateScale(scale, scale)

fun View.updateMargin(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // A null argument keeps the existing margin, and reassigning layoutParams makes the view
        // lay out again with the new values.
        marginStart = start ?: marginStart
        topMargin = top ?: topMargin
        marginEnd = end ?: marginEnd
        bottomMargin = bottom ?: bottomMargin
    }?.let { layoutParams = it }
}

fun View.updateScale(
    scaleX: Float,
    scaleY: Float
) {
    this.scaleX = scaleX
    this.scaleY = scaleY
}

fun View.updateSize(
    width: Int?,
    height: Int?
) {
    // A null argument keeps that dimension unchanged.
    width?.let { layoutParams.width = it }
    height?.let { layoutParams.height = it }

    requestLayout()
}

fun <T : View> T.visibleOrGone(block: () -> Boolean): Boolean {
    val visible = block.invoke()
    visibility = if (visible) View.VISIBLE else View.GONE
    return visible
}

fun <T : View> List<T>.visibleOrGone(block: () -> Boolean): Boolean {
    val visible = block.invoke()
    // block is evaluated once and the same result is applied to every view in the list.
    forEach { it.visibleOrGone { visible } }
    return visible
}

fun <T : View> T.visibleOrInvisible(block: () -> Boolean): Boolean {
    val visible = block.invoke()
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
    return visible
}
