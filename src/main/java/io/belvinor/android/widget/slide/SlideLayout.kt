/*
 * A FrameLayout that acts as a nested-scrolling parent for three children picked by index: a
 * header (child 0), a content view (child 1) drawn over it, and a refresh view (child 2) driven
 * through SlideRefreshController. Each nested-scroll step from a descendant is routed by
 * resolveScrollState into one of three modes. REFRESH hands the delta to the controller, SCROLL
 * moves the header up into its hidden part, and SLIDE moves the content between the header's
 * minimum height and its slide maximum. headerOffset and contentOffset are the state every path
 * shares: setHeaderOffset and setContentOffset clamp them, fire listeners and move the views, and
 * onLayout reapplies them after each layout pass.
 */
package io.belvinor.android.widget.slide

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScrollingView
import android.view.animation.PathInterpolator
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import com.weltatix.jike.R
import widget.slide.SlideRefreshController
import android.widget.FrameLayout
import com.weltatix.jike.ktx.common.setInterceptEnabled
import io.belvinor.android.sdk.ktx.res.useAttrs
import io.belvinor.android.widget.slide.refresh.RefreshViewLayout
import com.weltatix.jike.widget.anim.AnimatorHelper
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

class SlideLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent2 {

    companion object {
        /**
         * Cubic Bezier easing shared by the header, content and bounce animations; it rises
         * steeply and flattens toward the end.
         */
        private val INTERPOLATOR = PathInterpolator(0.28f, 0.73f, 0.31f, 0.98f)
    }

    /**
     * Gets lazy access to child 2 as a RefreshViewLayout, plus a callback that repositions header
     * and content through applyOffsets.
     */
    private val refreshController: SlideRefreshController
    /**
     * Keeps the accepted nested-scroll axes in step with onNestedScrollAccepted and
     * onStopNestedScroll.
     */
    private val nestedScrollingHelper = NestedScrollingParentHelper(this)

    /**
     * Last result of resolveScrollState, null before the first resolution; it is compared so that
     * exit and entry work runs only when the state changes.
     */
    private var currentState: SlideState? = null
    /**
     * Filled on the first successful lookup and reused after that; a null result is searched for
     * again on the next call.
     */
    private var scrollTarget: View? = null
    /**
     * Held weakly; clearTouchTarget uses it to stop that child's fling when a new nested scroll is
     * accepted or settle() runs.
     */
    private var touchTarget: WeakReference<View>? = null
    /**
     * True while bounceContent runs; outside REFRESH, onLayout then returns early so a layout pass
     * does not re-clamp the animated content position.
     */
    private var layoutLocked = false

    /** 头部内容的滚动偏移量 */
    private var headerOffset: Int = 0
    /** 外层内容的滚动偏移量 */
    private var contentOffset: Int = 0
    /**
     * These listeners fire from setHeaderOffset and setContentOffset only when the stored value
     * actually changes.
     */
    private var onHeaderOffsetChanged: ((Int) -> Unit)? = null
    private var onContentOffsetChanged: ((Int) -> Unit)? = null

    /**
     * Cached isFullyOpen result, updated only in setContentOffset, so onFullyOpenChanged fires
     * only when the value flips.
     */
    private var fullyOpen = false
    private var onFullyOpenChanged: ((Boolean) -> Unit)? = null

    /** 有效滚动范围（包括头部） */
    private var offsetRange: IntRange? = null

    private var onOffsetRangeChanged: ((IntRange) -> Unit)? = null

    /**
     * Gap between content and header, captured on entering REFRESH and reset to 0 on leaving it;
     * while positive, applyOffsets keeps the content this far below the moving header.
     */
    private var extraOffset = 0

    /**
     * Zeroed at each nested-scroll start and set by the fling callbacks; onStopNestedScroll
     * compares its magnitude with 50 to choose between a fling to one end and settleContent.
     */
    private var flingVelocity = 0F

    /**
     * Subtracted from the header height in slideMax, so at full expansion the content still
     * overlaps this many pixels at the header's bottom.
     */
    private var refreshOffset = 0

    /**
     * At most one animator of each kind runs, because every start first cancels the previous one.
     */
    private var contentAnimator: ValueAnimator? = null
    private var headerAnimator: ValueAnimator? = null

    /**
     * Bit 1 marks an active touch scroll and bit 2 an active fling; onStopNestedScroll finishes
     * the gesture only once both are clear.
     */
    private var nestedScrollAxes = 0

    /**
     * Children are found by position (2 refresh, 0 header, 1 content); getChildAt gives null when
     * there are fewer children, and most paths then do nothing.
     */
    private val refreshChild: View?
        get() = getChildAt(2)

    private val headerView: View?
        get() = getChildAt(0)

    private val contentView: View?
        get() = getChildAt(1)

    private fun findScrollTarget() = scrollTarget ?: findNestedScrollTarget(this).also { scrollTarget = it }

    /** The first nested-scrolling child that can scroll vertically, depth-first (the header's comes first). */
    private fun findNestedScrollTarget(group: ViewGroup): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ScrollingView && ViewCompat.isNestedScrollingEnabled(child)) return child
            if (child is ViewGroup) findNestedScrollTarget(child)?.let { return it }
        }
        return null
    }

    /** The header's own scroller. */
    private fun isScrollTarget(view: View) = view === findScrollTarget()

    /** A scroller inside the header (child 0). */
    private fun isNestedScrollTarget(view: View) = headerView?.let { isInside(view, it) } == true

    /** A scroller inside the paged content (child 1). */
    private fun isPagingTarget(view: View) = contentView?.let { isInside(view, it) } == true

    /**
     * Walks parents up from view, counting view itself; the walk stops at this layout or at a
     * parent that is not a View.
     */
    private fun isInside(view: View, ancestor: View): Boolean {
        var v: View? = view
        while (v != null && v !== this) {
            if (v === ancestor) return true
            v = v.parent as? View
        }
        return false
    }

    /**
     * When true, canRefresh always returns false.
     */
    private var refreshDisabled = false

    /**
     * Both attributes are read before the controller is built; refresh_offset defaults to 0 and
     * refresh_disabled to false.
     */
    init {
        useAttrs(attrs, R.styleable.SlideLayout) {
            refreshOffset = getDimensionPixelSize(R.styleable.SlideLayout_refresh_offset, 0)
            refreshDisabled = getBoolean(R.styleable.SlideLayout_refresh_disabled, false)
        }
        refreshController = SlideRefreshController(
                { refreshChild as? RefreshViewLayout },
                { applyOffsets() }
        )
    }

    //region ---------------------- scroll

    private fun canRefresh(view: View?, dy: Int): Boolean {
        // In nested-scroll terms dy < 0 means the finger pulls downward, so this needs a content
        // scroller already at its top while the content is fully open.
        return !refreshDisabled && view != null && isPagingTarget(view) && !view.canScrollVertically(-1) && isFullyOpen() && dy < 0
    }

    /** 是否已经完全展开 */
    private fun isFullyOpen() = contentOffset == (headerMinHeight ?: 0)

    /** 头部高度 */
    private val headerMinHeight get() = headerView?.minimumHeight

    /** 滑动最大高度（包括头部和隐藏部分），头部高度最小不能比初始高度低 */
    private val slideMax get() = headerView?.let { max((it.height - refreshOffset), it.minimumHeight) }

    /** 上下滑动（包括头部和隐藏部分）时的允许范围 */
    private val slideRange get() = headerView?.let {
        // Example: a header 600 high with refreshOffset 40 and minimumHeight 120 gives 120..560.
        val min = headerMinHeight!!
        val max = slideMax!!
        if (max < min) null else min..max
    }

    /**
     * Remeasures the header at this layout's exact width and at most its height, then applies the
     * slideMax formula to measuredHeight, so it works before the header is laid out at a new size.
     */
    private fun measureContentHeight(): Int? {
        val headerView = headerView ?: return null
        headerView.measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST)
        )
        return max((headerView.measuredHeight - refreshOffset), headerView.minimumHeight)
    }

    /** 外层内容上下滑动的允许范围 */
    private val contentRange get() = headerView?.let { headerView ->
        val rv = IntRange.EMPTY
        // slideRange shifted by the header's top; with the header scrolled to -100 and slideRange
        // 120..560, the content may sit between 20 and 460.
        val min = headerView.top + headerMinHeight!!
        val max = headerView.top + slideMax!!
        min..max
    }

    /**
     * @param view 滑动链中需要当前滑动的 view
     * @param dy  view 产生的滑动趋势，若为 0 忽略
     */
    private fun resolveScrollState(view: View? = null, dy: Int = 0): SlideState {
        // The checks run in order, so a pulled refresh view wins; next a header scrolled up gives
        // SCROLL, then content below slideMax gives SLIDE, and only a fully lowered content asks
        // the scroller.
        val scrollState: SlideState = when {
            refreshController.isPulledDown() -> SlideState.REFRESH
            headerOffset < 0 -> if (canRefresh(view, dy)) SlideState.REFRESH else SlideState.SCROLL
            contentOffset < slideMax ?: 0 -> if (canRefresh(view, dy)) SlideState.REFRESH else SlideState.SLIDE
            else -> {
                // 若解析时带了滑动趋势可以指导决策
                val toTop = dy < 0
                val scrollView = findScrollTarget()
                val scrollSlide = scrollView?.let {
                    // 内部 scroll 未滑到最底部
                    when {
                        // The scroller can still move down, so it decides nothing and the header
                        // check below applies.
                        it.canScrollVertically(1) -> return@let null
                        // 如果 scroll 未到最上方时被另一个 nestedScroll 请求刷新，不允许
                        view?.run { isNestedScrollTarget(this) && it.canScrollVertically(-1) && toTop } == true -> return@let null
                        // 滑动到顶，此时可刷新
                        !it.canScrollVertically(-1) && toTop -> SlideState.REFRESH
                        else -> return@let SlideState.SCROLL
                    }
                }
                // When the scroller did not decide, a header scroller at its top that is pulled
                // down starts a refresh; anything else slides.
                scrollSlide ?: if (view != null && isNestedScrollTarget(view) && !view.canScrollVertically(-1) && toTop) {
                    SlideState.REFRESH
                } else {
                    SlideState.SLIDE
                }
            }
        }
        // 只有当状态变化时，才做状态投递
        if (currentState != scrollState) {
            // 处理之前的状态
            when (currentState) {
                // Leaving a state undoes its own work: refresh drops the captured gap, and the
                // scroll and slide states stop their animations.
                SlideState.REFRESH -> extraOffset = 0
                SlideState.SCROLL -> cancelHeaderAnimation()
                SlideState.SLIDE -> cancelContentAnimation()
                null -> Unit
            }
            // 处理当前的状态
            val isRefresh = scrollState == SlideState.REFRESH
            if (isRefresh) {
                if (!isFullyOpen()) {// 没有展开时的刷新
                    val scrollView = findScrollTarget()
                    // 滚动节点已滑到底部
                    if (scrollView != null && !scrollView.canScrollVertically(1)) {
                        // Example: contentOffset 560 and headerOffset 0 make the gap 560, so the
                        // content stays 560 below the header as the refresh pulls both down.
                        extraOffset = contentOffset - headerOffset
                    }
                } else {
                    extraOffset = contentOffset - headerOffset
                }
            }
            // 刷新时头标题区不允许拦截事件
            headerView?.setInterceptEnabled { !(isFullyOpen() && isRefresh) }
            currentState = scrollState
        }
        return scrollState
    }

    /**
     * 滚动头部内容
     * @return 消耗的滚动量
     */
    private fun scrollHeaderBy(dy: Int): Int {
        // New top is clamped to [-(slideMax - minimumHeight), 0]; with 560 and 120 the header can
        // rise by at most 440. The return gives the pixels actually moved.
        headerView?.run {
            // With no room to slide, nothing is consumed.
            if (slideMax!! <= 0) return@run
            val prev = top
            val offset = (top - dy).coerceIn(-(slideMax!! - headerMinHeight!!), 0)
            setHeaderOffset(offset, keepContent = false)
            // Pulls the content to the header's bottom, clamped by contentRange.
            snapToBottom()
            // 消耗的量
            return prev - top
        }
        return 0
    }

    /**
     * 从下往上滑动内容，只能上滑到底，下滑到 [headerMinHeight]
     * @return 消耗的滚动量
     */
    private fun scrollContentBy(dy: Int): Int {
        // Example: top 560 and dy 100 give offset 460, consuming 100; dy 500 is clamped to 120,
        // consuming 440. setContentOffset then clamps again against contentRange.
        val range = slideRange
        range?.run {
            if (last <= 0) return@run
            contentView?.run {
                val prev = top
                val offset = (top - dy).coerceIn(range!!)
                setContentOffset(offset, skipClamp = false)
                // 消耗的量
                return prev - offset
            }
        }
        return 0
    }

    /**
     * The stored value changes first; the view is then moved by the difference from its current
     * top, which also restores the position after a layout pass has reset it.
     */
    private fun setHeaderOffset(offset: Int, keepContent: Boolean) {
        // 虽然修改了头部的 offset，但可能实际并没有改变，需要通过 view 的 top 来判断
        if (headerOffset != offset) {
            headerOffset = offset
            onHeaderOffsetChanged?.invoke(headerOffset)
            dispatchRangeChanged()
        }

        headerView?.run {
            offsetTopAndBottom(headerOffset - top)
            if (!keepContent) {
                // 因为头部高度有限，如果下拉头部导致滚动内容越界，反向修正滚动距离
                val adjustedOffset = contentOffset.coerceIn(contentRange!!)
                if (adjustedOffset != contentOffset) {
                    setContentOffset(adjustedOffset, skipClamp = false)
                }
            }
        }
    }

    /**
     * Does nothing without a header. skipClamp lets updateScrollRange and updateHeaderState place
     * the content outside contentRange.
     */
    private fun setContentOffset(offset: Int, skipClamp: Boolean) {
        contentRange?.run {
            val adjustedOffset = if (skipClamp) offset else offset.coerceIn(this)
            // 虽然设置了 offset 值，但不一定执行修改了
            if (contentOffset != adjustedOffset) {
                contentOffset = adjustedOffset
                onContentOffsetChanged?.invoke(contentOffset)
                dispatchRangeChanged()

                val fullOpen = isFullyOpen()
                if (fullyOpen != fullOpen) {
                    fullyOpen = fullOpen
                    onFullyOpenChanged?.invoke(fullyOpen)
                }
            }

            // Runs even when the value did not change, which is what onLayout relies on to put the
            // view back.
            contentView?.run { offsetTopAndBottom(contentOffset - top) }
        }
    }

    /**
     * Used while refreshing. The stored offsets are left untouched, so a later layout outside
     * REFRESH restores the normal positions.
     */
    private fun applyOffsets() {
        // 刷新由于 header 不再可以固定，加上偏移量
        val hOffset = headerOffset + refreshController.offset
        // Example: extraOffset 560, headerOffset 0 and controller offset 80 give a header top of
        // 80 and a content top of 640.
        val cOffset = if (extraOffset > 0) extraOffset + hOffset else contentOffset
        headerView?.run { offsetTopAndBottom(hOffset - top) }
        contentView?.run { offsetTopAndBottom(cOffset - top) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout's layout puts children back at their laid-out tops, so the offsets must be
        // applied again afterwards.
        super.onLayout(changed, left, top, right, bottom)
        refreshController.reapplyOffset()

        if (currentState == SlideState.REFRESH) {
            applyOffsets()
        } else {
            // 避免因为动画触发 requestLayout 导致异常
            if (layoutLocked) return
            // 重新摆放后，需要更新当前的位移量，数值不变但 offset top 变了
            setHeaderOffset(headerOffset, keepContent = false)
            setContentOffset(contentOffset, skipClamp = false)
        }
    }

    /**
     * Stops all animations and resets the refresh state when leaving the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refreshController.reset()
        cancelHeaderAnimation()
        cancelContentAnimation()
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Resolved with no direction; the animation of the matching mode is cancelled so the new
        // gesture takes over from it.
        when (resolveScrollState(target)) {
            SlideState.REFRESH -> refreshController.cancelAnimation()
            SlideState.SCROLL -> cancelHeaderAnimation()
            SlideState.SLIDE -> if (isScrollTarget(target) || canSlide(target)) cancelContentAnimation()
        }

        flingVelocity = 0f

        // Reads as (SCROLL_AXIS_VERTICAL and axes) > 0, so only vertical scrolls are accepted.
        return SCROLL_AXIS_VERTICAL and axes > 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollingHelper.onNestedScrollAccepted(child, target, axes, type)
        // 1: 触摸滚动，2: 惯性滚动
        when (type) {
            // A new touch sets the mask to 1, clearing any fling bit; a fling adds bit 2.
            ViewCompat.TYPE_TOUCH -> nestedScrollAxes = 1
            ViewCompat.TYPE_NON_TOUCH -> nestedScrollAxes = nestedScrollAxes or 2
        }

        // Stops the previously flinging child before any new one is remembered.
        clearTouchTarget()
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            touchTarget = WeakReference(target)
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollingHelper.onStopNestedScroll(target, type)
        when (type) {
            ViewCompat.TYPE_TOUCH -> nestedScrollAxes = nestedScrollAxes and 1.inv()
            ViewCompat.TYPE_NON_TOUCH -> nestedScrollAxes = nestedScrollAxes and 2.inv()
        }

        // Only when neither touch nor fling is active does the gesture end: release the refresh,
        // or move the content to an end or let it settle.
        if (nestedScrollAxes == 0) {
            when (resolveScrollState(target)) {
                SlideState.REFRESH -> refreshController.onRelease()
                SlideState.SLIDE -> if (abs(flingVelocity) > 50) {
                    // 方向向下时使用最小高度，反之用最大高度
                    slideRange?.let { range -> animateContentTo(if (flingVelocity > 0) range.first else range.last) }
                } else {
                    settleContent()
                }
                SlideState.SCROLL -> Unit
            }
        }

        val touch = touchTarget?.get()
        if (type == ViewCompat.TYPE_NON_TOUCH && touch == target) {
            touchTarget = null
        }
    }

    /**
     * Consumes dy in the current mode, then resolves again with the remainder; the loop continues
     * only if the mode changed, so an unchanged mode ends it and leaves the rest to the child.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // 用来处理一个 block 跨越到另一个 block 的情况，跨越后 target 不变，需要变的是 block 的状态
        // 在滑动过程中，同时也要确保 state 匹配不能无限循环
        var previous = dy
        var state = resolveScrollState(target, previous)

        while (previous != 0) {
            val delta = when (state) {
                SlideState.REFRESH -> refreshController.scrollBy(previous, type)
                // The header is only scrolled up from a content scroller, or down from a header
                // scroller.
                SlideState.SCROLL -> if (previous > 0 && isPagingTarget(target) || previous < 0 && isNestedScrollTarget(target)) {
                    scrollHeaderBy(previous)
                } else 0
                SlideState.SLIDE -> if (canSlide(target)) {
                    // Only touch steps move the content; fling steps consume nothing here.
                    if (type == ViewCompat.TYPE_TOUCH) scrollContentBy(previous) else 0
                } else 0
            }
            // 更新滚动量
            previous -= delta
            // Reports what this layout used, so the child scrolls only the remainder.
            consumed[1] += delta
            val nextState = resolveScrollState(target, previous)
            if (nextState == state) {
                break
            } else {
                state = nextState
            }
        }
    }

    /**
     * Same loop as onNestedPreScroll, applied to what the child left over; nothing is reported
     * back.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        var previous = dyUnconsumed
        var state = resolveScrollState(target, previous)
        while (previous != 0) {
            val delta = when (state) {
                SlideState.REFRESH -> refreshController.scrollBy(previous, type)
                SlideState.SCROLL -> scrollHeaderBy(previous)
                SlideState.SLIDE -> if (isScrollTarget(target) || isPagingTarget(target)) {
                    if (type == ViewCompat.TYPE_TOUCH) scrollContentBy(previous) else 0
                } else 0
            }
            // 更新滚动量
            previous -= delta
            val nextState = resolveScrollState(target, previous)
            if (nextState == state) {
                break
            } else {
                state = nextState
            }
        }
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val resolveScrollState = resolveScrollState(target)
        // Returning true claims the fling in SLIDE for a content scroller; only the velocity is
        // kept for onStopNestedScroll.
        return if (resolveScrollState == SlideState.SLIDE && isPagingTarget(target)) {
            flingVelocity = velocityY
            true
        } else false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val resolveScrollState = resolveScrollState(target)
        // Returning true from the pre-fling keeps the child from flinging itself, so the layout
        // moves the content on stop instead.
        return if (resolveScrollState == SlideState.SLIDE && (isScrollTarget(target) || canSlide(target))) {
            flingVelocity = velocityY
            true
        } else false
    }

    /**
     * Only acts when the weak reference still holds a view.
     */
    private fun clearTouchTarget() {
        touchTarget?.get()?.run {
            // 停止子 View 的惯性滚动
            ViewCompat.stopNestedScroll(this, ViewCompat.TYPE_NON_TOUCH)
            touchTarget = null
        }
    }

    /**
     * The content scroller drives the slide only while the content is not fully open.
     */
    private fun canSlide(view: View) = isPagingTarget(view) && !isFullyOpen()

    /** 头部滚动完时移动到底部 */
    private fun snapToBottom() = headerView?.bottom?.let { setContentOffset(it, false) }

    /** 根据当前滚动高度自动决策是滚动到顶或是滚动到最大可滚动高度 */
    private fun settleContent() {
        // The threshold is half of range.last, not the middle of the range: with 120..560, an
        // offset of 300 (at least 280) goes to 560 and 250 goes to 120.
        slideRange?.let {
            if (it.last <= 0) return@let
            val offset = contentOffset
            val fullOpen = offset >= (it.last.div(2))
            animateContentTo(if (fullOpen) it.last else it.first)
        }
    }

    /**
     * Returns at once when the content already sits at target. Each frame goes through
     * setContentOffset with clamping, so the listeners fire along the way.
     */
    private fun animateContentTo(target: Int) {
        val content = contentView ?: return
        if (target == content.top) return

        cancelContentAnimation()
        contentAnimator = ValueAnimator.ofInt(content.top, target).apply {
            addUpdateListener { setContentOffset(it.animatedValue as Int, skipClamp = false) }
            interpolator = INTERPOLATOR
            duration = 400
            start()
        }
    }

    private fun cancelContentAnimation() {
        contentAnimator?.run {
            AnimatorHelper.cancel(this, true)
            contentAnimator = null
        }
    }

    /**
     * Each frame also snaps the content to the header's bottom, so the two move together.
     */
    private fun animateHeaderTo(target: Int) {
        val header = headerView ?: return
        if (target == header.top) return

        cancelHeaderAnimation()
        headerAnimator = ValueAnimator.ofInt(header.top, target).apply {
            addUpdateListener {
                setHeaderOffset(it.animatedValue as Int, keepContent = false)
                snapToBottom()
            }
            interpolator = INTERPOLATOR
            duration = 400
            start()
        }
    }

    private fun cancelHeaderAnimation() {
        headerAnimator?.run {
            AnimatorHelper.cancel(this, true)
            headerAnimator = null
        }
    }

    //region ---------------------- 公共接口
    /**
     * listener 的第二个参数表示 header 是否完全显示
     */
    fun setOnRefreshListener(listener: (Boolean, Boolean) -> Unit) {
        // The second argument is read when the controller reports, not when the listener is set.
        refreshController.setStateListener { refreshing -> listener(refreshing, isFullyOpen()) }
    }

    fun endRefresh() {
        refreshController.finishRefresh()
    }

    /**
     * 内容偏移量变化的监听
     */
    fun setOnContentOffsetListener(listener: (Int) -> Unit) {
        onContentOffsetChanged = listener
    }

    /**
     * Both registration methods call the new listener at once with the current value.
     */
    fun onOffsetChange(listener: (Int) -> Unit) {
        onHeaderOffsetChanged = listener
        listener(headerOffset)
    }

    fun onHeaderHiddenChange(listener: (Boolean) -> Unit) {
        onFullyOpenChanged = listener
        listener(fullyOpen)
    }

    /**
     * Stops a child fling first, then lowers the header to 0 in SCROLL or moves the content to
     * slideMax in SLIDE; REFRESH is left alone.
     */
    fun settle() {
        clearTouchTarget()
        when (resolveScrollState()) {
            SlideState.SCROLL -> animateHeaderTo(0)
            SlideState.SLIDE -> slideMax?.let { animateContentTo(it) }
            SlideState.REFRESH -> Unit
        }
    }

    /**
     * @param distance 正向往上
     * @param onEndListener 动画结束之后的回调
     */
    fun bounceContent(distance: Int, onEndListener: () -> Unit) {
        // Goes from top to top - distance and back over 1000 ms, clamped by contentRange;
        // layoutLocked stays true from start until endAction.
        cancelContentAnimation()
        val content = contentView ?: return
        contentAnimator = ValueAnimator.ofInt(content.top, content.top - distance, content.top).apply {
            addUpdateListener { setContentOffset(it.animatedValue as Int, skipClamp = false) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) = Unit

                override fun onAnimationEnd(animation: Animator?) = Unit

                override fun onAnimationCancel(animation: Animator?) = Unit

                override fun onAnimationStart(animation: Animator?) {
                    layoutLocked = true
                }
            })
            // Runs on both end and cancel; it unlocks layout and requests one so onLayout
            // reapplies the stored offsets.
            val endAction = {
                onEndListener()
                layoutLocked = false
                requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) = Unit

                override fun onAnimationEnd(animation: Animator?) = endAction()

                override fun onAnimationCancel(animation: Animator?) = Unit

                override fun onAnimationStart(animation: Animator?) = Unit
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) = Unit

                override fun onAnimationEnd(animation: Animator?) = Unit

                override fun onAnimationCancel(animation: Animator?) = endAction()

                override fun onAnimationStart(animation: Animator?) = Unit
            })
            interpolator = INTERPOLATOR
            duration = 1000
            start()
        }
    }

    /**
     * @param distance 头部向上偏移的像素数
     */
    fun updateScrollRange(distance: Int? = null) {
        // Example: measured 600 with refreshOffset 40 gives 560; with distance 100 the header goes
        // to -100 and the content to 460, both unclamped.
        var bodyHeight = measureContentHeight() ?: return
        if (distance != null) {
            // 减去 header 滑动距离
            setHeaderOffset(-distance, keepContent = true)
            bodyHeight -= distance
        }
        setContentOffset(bodyHeight, skipClamp = true)
    }

    /**
     * @param skipHeaderOffset 为 true 时，header 偏移量不会变化
     */
    fun updateHeaderState(skipHeaderOffset: Boolean) {
        // Example: minimumHeight 120 and a body of 560 put the header at -440 and the content at
        // 120.
        headerMinHeight?.let { headerHeight ->
            val bodyHeight = measureContentHeight() ?: return
            if (!skipHeaderOffset) setHeaderOffset(headerHeight - bodyHeight, keepContent = true)
            setContentOffset(headerHeight, skipClamp = true)
        }
    }

    /**
     * When the content rests at slideMax in SLIDE, it animates to the header's minimum height.
     */
    fun realignContent() {
        if (isContentAtSlideEnd()) {
            headerMinHeight?.let { animateContentTo(it) }
        }
    }

    fun isContentAtSlideEnd(): Boolean {
        return resolveScrollState() == SlideState.SLIDE && slideMax?.let { slideMax == contentOffset } ?: false
    }

    fun onHeaderVisibleRangeChange(listener: (IntRange) -> Unit) {
        this.onOffsetRangeChanged = listener
        dispatchRangeChanged(true)
    }

    /**
     * Publishes the header rows still visible: min is the part hidden above, and max is the
     * content's distance below the header, capped at slideMax.
     */
    private fun dispatchRangeChanged(force: Boolean = false) {
        val maxRange = slideMax ?: return
        val min = if (headerOffset < 0) -headerOffset else 0
        val max = (contentOffset - headerOffset).coerceAtMost(maxRange)
        // Example: headerOffset -100 and contentOffset 300 give 100..400; when max is not above
        // min, nothing is sent.
        if (min < 0 || max - 1 < min) return
        val range = offsetRange
        // force sends the range even when it has not changed, which is used on registration.
        if (force || range?.first != min || range.last != max) {
            val newRange = min..max
            offsetRange = newRange
            onOffsetRangeChanged?.invoke(newRange)
        }
    }
}
