/*
 * Places a floating expand/collapse button beside a CollapseTextView and shows or hides it,
 * following the scroll of the nearest enclosing ScrollEventObserverRecyclerView. Clicking the
 * button toggles the text view. After a click on the text view, a one-shot layout listener
 * recomputes the position once the new layout is done. Attaching and detaching the button adds and
 * removes the same scrollListener instance, so the list holds it only while the button is in a
 * window. Each refresh sets visibility first, then translation, using the text view's visible
 * rectangles and the vertical space offsetView takes.
 */
package app.collapse

import android.graphics.Rect
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import app.theme.dipFloatToPixels
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.view.widget.CollapseTextView

/**
 * 用于控制展开按钮的位置和显示/隐藏
 *
 */
class FloatingButtonController(
    private val floatingButton: View,
    private val collapseTextView: CollapseTextView,
    private val offsetView: View,
) {
    /**
     * Gap in pixels (from 8dp) subtracted from the text view's left edge to get translationX.
     */
    private val startInset: Float = floatingButton.context.dipFloatToPixels(8f)
    /**
     * Pixel gap (from 10dp) kept between the button's bottom and the computed bottom edge.
     */
    private val endInset: Float = floatingButton.context.dipFloatToPixels(10f)
    /**
     * Stored once, so unregister passes the same object that register added.
     */
    private val scrollListener: (Int) -> Unit = { refreshPosition(it) }

    init {
        floatingButton.setOnClickListener { collapseTextView.clickToggle() }
        collapseTextView.addClickListener { view: View ->
            view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed on its first call, so it fires once per click; otherwise each click
                    // would leave another listener that runs on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    // A scrollY of 0 computes the position from the current visible rect alone.
                    refreshPosition(0)
                }

            })
        }
        floatingButton.run {
            // If the button is already attached when the controller is built, no attach callback
            // fires for that attach, so registration happens here.
            if (ViewCompat.isAttachedToWindow(this)) onAttached()
            // Kept for the controller's life: a recycled row registers again on each attach, and
            // a detached row holds no scroll listener.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = onAttached()
                override fun onViewDetachedFromWindow(v: View) = onDetached()
            })
        }
    }

    private fun onAttached() {
        registerScrollListener()
    }

    private fun onDetached() {
        unregisterScrollListener()
    }

    private val visibleRect: Rect = Rect()
    /**
     * Example: visible bottom 300, offsetView 40 high with 4 top and 4 bottom margin (extent 48),
     * scrollY 0, button 36 high, endInset 10 gives 300+48-36-10 = 302; a visible bottom of 20
     * gives 22, which is clamped up to 48.
     */
    private fun updatePosition(scrollY: Int) {
        //floating button 默认在 ContentTextView 的最后一行底部
        //向下滑动时，需要跟随 ContentTextView 移动。
        collapseTextView.getLocalVisibleRect(visibleRect)
        //floating button 的最小位置就是默认所在位置，不能比默认位置高。
        floatingButton.translationY =
            (visibleRect.bottom + getVerticalExtent(offsetView) + scrollY - floatingButton.height - endInset)
                .coerceAtLeast(getVerticalExtent(offsetView).toFloat())
        //floating button 是水平固定的，始终在 ContentTextView 的左下方。
        collapseTextView.getGlobalVisibleRect(visibleRect)
        floatingButton.translationX = visibleRect.left - startInset
    }

    /**
     * Margins count as 0 when the layout params are not MarginLayoutParams.
     */
    private fun getVerticalExtent(view: View): Int {
        return view.height + ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
            ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
    }

    private fun refreshPosition(scrollY: Int) {
        updateVisibility()
        updatePosition(scrollY)
    }

    fun updateVisibility() {
        // INVISIBLE rather than GONE keeps the button in layout, so its height stays usable in
        // updatePosition.
        floatingButton.visibility = if (collapseTextView.shouldShowFloatingButton()) View.VISIBLE else View.INVISIBLE
    }

    private fun registerScrollListener() {
        //向上查找最近的 ScrollEventObserverRecyclerView
        var parent = floatingButton.parent as? ViewGroup
        // Stops at the first ScrollEventObserverRecyclerView or at a parent that is not a
        // ViewGroup; if none is found, nothing is registered and the position is updated only
        // after clicks.
        while (parent != null && parent !is ScrollEventObserverRecyclerView<*, *>) {
            parent = parent.parent as? ViewGroup
        }
        parent?.addScrollListener(scrollListener)
    }

    /**
     * Removal finds the list only if the button is still inside it when detach fires.
     */
    private fun unregisterScrollListener() {
        //向上查找最近的 ScrollEventObserverRecyclerView
        var parent = floatingButton.parent as? ViewGroup
        while (parent != null && parent !is ScrollEventObserverRecyclerView<*, *>) {
            parent = parent.parent as? ViewGroup
        }
        parent?.removeScrollListener(scrollListener)
    }

}
