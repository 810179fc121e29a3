/*
 * Lays out a content view, a pull-to-refresh view and a fixed header in one frame, and drives them
 * from nested vertical scrolls of a descendant. Each pre-scroll delta goes first to the refresh
 * controller and then to the header controller. Touch overscroll that the child leaves unconsumed
 * feeds the pull. Both controllers call back into updateRefreshOffset, which stacks the refresh
 * view under the header's bottom and the content under the refresh view. A bit set tracks active
 * touch and fling scrolls, so the header snaps only once both have stopped.
 */
package com.weltatix.jike.view.widget.nestedscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import app.scroll.HeaderScrollController
import app.scroll.RefreshSlideController
import io.belvinor.android.sdk.ktx.res.useAttrs
import com.weltatix.jike.R
import io.belvinor.android.widget.slide.refresh.RefreshViewLayout

class NestedRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), NestedScrollingParent2 {

    companion object {
        const val REFRESH_MAX_OFFSET = 8
    }

    /**
     * Children are found by index: 0 is content, 1 the refresh view, 2 the fixed header, so the
     * order they are added in matters.
     */
    private val contentView: View? get() = getChildAt(0)
    private val fixedView: View? get() = getChildAt(2)
    private val refreshView: RefreshViewLayout?
        get() = getChildAt(1) as? RefreshViewLayout

    private val parentHelper = NestedScrollingParentHelper(this)
    /**
     * Bit 1 marks an active touch scroll and bit 2 an active fling.
     */
    private var scrollTypeFlags = 0
    /**
     * Read from attribute index 0, default true; when false the content view stays put while the
     * refresh view moves.
     */
    private var offsetChildWithRefresh = true

    private val refreshHelper = RefreshSlideController(
            refreshView = { refreshView },
            onHeightUpdate = {
                updateRefreshOffset()
            }
    )

    // fixed view 显示的偏移量
    private val scrollHelper = HeaderScrollController(
            headerView = { fixedView },
            onUpdate = {
                updateRefreshOffset()
            }
    )


    /**
     * Extra distance added below the header's bottom; it only takes effect at the next
     * updateRefreshOffset call.
     */
    private var refreshStartOffset: Int = 0

    init {
        useAttrs(attrs, R.styleable.NestedRefreshLayout) {
            this@NestedRefreshLayout.offsetChildWithRefresh = getBoolean(0, true)
        }
    }

    /**
     * The refresh view is moved so its bottom lands at the header's bottom plus refreshStartOffset
     * plus the pull offset. For example, a header bottom of 100, start 0, pull 40 and height 120
     * give top 20 and bottom 140, and the content top then moves to 140.
     */
    private fun updateRefreshOffset() {
        val fixOffset = fixedView?.bottom ?: 0
        val offset = fixOffset + refreshStartOffset
        val refresh = refreshView ?: return
        val content = contentView ?: return

        refresh.offsetTopAndBottom(
                offset + refreshHelper.offset - refresh.height - refresh.top
        )
        if (offsetChildWithRefresh) {
            content.offsetTopAndBottom(refresh.bottom - content.top)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        // A fourth child is rejected, because only indices 0 to 2 have a role.
        if (childCount == 3) {
            throw IllegalArgumentException("${NestedRefreshLayout::class.java.simpleName} can only has two children!")
        }
        super.addView(child, params)
    }

    fun stopRefresh() {
        refreshHelper.finishRefresh()
    }

    /**
     * Opens the header fully before starting the refresh.
     */
    fun resetRefresh() {
        scrollHelper.expand()
        refreshHelper.startRefreshing()
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        if (type == ViewCompat.TYPE_TOUCH) {
            // Only finger drags past the child's scroll limit grow the pull; flings never do.
            refreshHelper.applyPullDelta(dyUnconsumed)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        refreshHelper.cancelAnimation()
        scrollHelper.cancelAnimation()
        // Any axis is accepted, and running animations stop so the new gesture takes over.
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        when (type) {
            // A new touch scroll replaces the set, which drops any leftover fling bit.
            ViewCompat.TYPE_TOUCH -> this.scrollTypeFlags = 1
            ViewCompat.TYPE_NON_TOUCH -> this.scrollTypeFlags = this.scrollTypeFlags or 2
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        when (type) {
            ViewCompat.TYPE_TOUCH -> this.scrollTypeFlags = this.scrollTypeFlags and 1.inv()
            ViewCompat.TYPE_NON_TOUCH -> this.scrollTypeFlags = this.scrollTypeFlags and 2.inv()
        }
        // If the release triggers a refresh, the header is moved to offset 0. Otherwise the header
        // snaps only once no scroll type is left active.
        if (refreshHelper.release()) {
            if (type != ViewCompat.TYPE_NON_TOUCH) {
                (target as? NestedCoordinatorLayout)?.stopScrollingChildren()
            }
            scrollHelper.setOffset(0)
        } else if (this.scrollTypeFlags == 0) {
            this.scrollHelper.snapToNearest()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollHelper.cancelAnimation()
        refreshHelper.cancelAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // super.onLayout puts children back at their laid-out positions, so both offsets must be
        // applied again.
        refreshHelper.reapplyOffset()

        scrollHelper.refreshOffset()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        fixedView?.let {
            contentView?.layoutParams?.let { it as? ViewGroup.MarginLayoutParams }?.apply {
                // The content is pushed below the header's minimum height, so the collapsed header
                // never covers it.
                topMargin = it.minimumHeight
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The layout's height is passed on as the pull offset.
        refreshHelper.setPullOffset(h)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Whatever the refresh controller takes is counted as consumed, and only the rest reaches
        // the header.
        val dyUnConsumed = refreshHelper.consumeDelta(dy)
        consumed[1] = dyUnConsumed + scrollHelper.consumeNestedScroll(target, dy - dyUnConsumed, type)
    }

    fun setOnRefreshListener(block: (refreshing: Boolean) -> Unit) {
        refreshHelper.setOnRefreshListener(block)
    }

    fun setOnRefreshOffsetListener(block: (offset: Int) -> Unit) {
        refreshHelper.setOnOffsetChangedListener(block)
    }

    fun setRefreshStartOffset(offset: Int) {
        refreshStartOffset = offset
    }
}
