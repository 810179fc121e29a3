/*
 * Pages data from a subclass-supplied Observable into a BaseLoadMoreAdapter and tracks which item
 * holders are on screen. refreshData and loadMore both go through loadData, which asks
 * loadPageData for an item offset. subscribeLoad then sends each result to onRefreshDone or
 * onLoadMoreDone; each stamps page info, decides whether the footer stays, hands the items to the
 * adapter and schedules another load-more check. The loading and dataSetting flags are set when a
 * load starts or items are handed over, and only resetLoadingState clears them; while dataSetting
 * is set, layout is deferred and touches are swallowed. Holder visibility is pushed through
 * checkVisibility on scrolls, focus changes, animations and outside visibility calls, using a
 * cached global visible rect shifted down by topOffset.
 */
package com.weltatix.jike.library.mod_scaffold.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import app.collections.BaseViewHolder
import app.common.BusManager
import app.events.ListenerRegistry
import app.loadmore.LoadMoreListener
import app.page.PageNameResolver
import app.util.ContextUtils
import app.util.KeyboardUtils
import app.util.RxUtils
import app.util.ScreenMetrics
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.ViewScrollChangeEvent
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.recyclerview.BaseRecyclerView
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.util.ErrorViewFactory
import io.belvinor.android.log.IfLog
import io.belvinor.android.sdk.ktx.res.ResourceUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import listener.DataListener
import net.gardanex.HttpException
import netutil.NetworkStatus

/**
 * Subclasses supply loadPageData and may override the open properties; setAdapter casts its
 * argument to BaseLoadMoreAdapter without a check.
 */
abstract class RgRecyclerView<DATA : TrackableItem> : BaseRecyclerView, LoadMoreListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var errorView: TextView? = null

    /**
     * HTTP status of the last failed refresh, or 0 when the error was not an HttpException or had
     * no response; setException shows it.
     */
    private var statusCode: Int = 0
    /**
     * Set when a load-more fails; while it is set and the network is down, loadData rejects every
     * load, refreshes included.
     */
    private var loadMoreError: Boolean = false
    private var visibilityListener: ((Boolean) -> Unit)? = null
    /**
     * Last verdict passed to setHasLoadMore; forced to false when load-more is disabled.
     */
    private var hasLoadMore: Boolean = false
    private var gestureDetector: GestureDetector? = null
    /**
     * True from subscribeLoad until resetLoadingState; it blocks load-more, but not refresh, in
     * loadData and in both load-more checks.
     */
    private var loading: Boolean = false

    fun isDataSetting(): Boolean {
        return this.dataSetting
    }

    /**
     * True while adapter items are being replaced or appended; onLayout defers and onTouchEvent
     * swallows events until resetLoadingState clears it.
     */
    private var dataSetting: Boolean = false
    private var refreshLoadCallback: DataListener? = null
    /**
     * Set for 300 ms after a touch dismisses the keyboard, so that gesture is intercepted and
     * consumed here.
     */
    private var touchBlocked: Boolean = false
    /**
     * Records a layout that was skipped while dataSetting was set, so resetLoadingState can
     * request it again.
     */
    private var layoutPending: Boolean = false
    /**
     * The current load subscription; each new load disposes it before subscribing.
     */
    private var loadDisposable: Disposable? = null
    /**
     * The subscription that disposeRefresh cancels; subscribeLoad fills it only for load-more,
     * where it is the same object as loadDisposable.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Run in order at the start of every onRefreshDone, before the new list is bound.
     */
    private val loadCallbacks = ArrayList<(() -> Unit)>()
    /**
     * Cached global bounds of this view; it is emptied when the view is not visible and refilled
     * on scroll events or lazily by dispatchItemState.
     */
    private val visibleRect = Rect()
    /**
     * Copy of visibleRect with its top pushed down by topOffset, handed to holders as the area
     * that counts as visible.
     */
    private val offsetRect = Rect()
    /**
     * When false, loadMore requests are dropped; refreshes still run.
     */
    var allowLoading = true
    // Its own JVM name: View has a hidden isVisibleToUser() of its own.
    @get:JvmName("isShownToUser")
    val isVisibleToUser: Boolean
        get() = visibleToUser
    /**
     * Set from outside through setVisibleToUser and combined with window focus in isShowing.
     */
    private var visibleToUser = true

    private val isShowing: Boolean
        get() = hasWindowFocus() && visibleToUser

    /**
     * createErrorView applies this value to both the top and bottom margins of the error view.
     */
    protected open val errorMarginTop: Int
        get() = ResourceUtils.dimenPixelSize(context, R.dimen.item_content_padding)
    /**
     * Sends the settled-scroll state (kind 1, true) to visible holders 200 ms later and returns
     * the postDelayed result.
     */
    protected val mockScrollStateChangeEvent: () -> Boolean = {
        this.postDelayed({ dispatchItemState { vh -> vh.checkVisibility(1, true) } }, 200)
    }
    /**
     * Registered in ListenerRegistry while attached; each notification forces a dispatch without
     * refreshing the cached rect.
     */
    private val visibilityCallback: (Boolean) -> Unit = { visible ->
        onVisibilityChanged(false, visible)
    }

    /**
     * Calls the open initRecyclerView from the constructor, so an override runs before the
     * subclass's own property initializers.
     */
    init {
        initRecyclerView()
    }

    private fun isAtStartHorizontal(): Boolean {
        return !canScrollHorizontally(-1)
    }

    private val isAtStart: Boolean
        get() {
            // Chooses the start test by orientation; the list is at its start when it cannot
            // scroll further backward.
            return if (linearLayoutManager.orientation == RecyclerView.HORIZONTAL) isAtStartHorizontal() else isAtTopVertical
        }

    private val isAtTopVertical: Boolean
        get() {
            return !canScrollVertically(-1)
        }

    /**
     * Whether the list is at its start: the top, or the left edge for a horizontal list.
     */
    fun isScrolledToTop(): Boolean = isAtStart

    /**
     * True while the vertical scroll offset is under one screen height; for example, an offset of
     * 1500 px on a 1920 px screen counts as near the top.
     */
    open val isNearTop: Boolean
        get() {
            return computeVerticalScrollOffset() < ScreenMetrics.screenHeight
        }

    /**
     * Three fifths of the smaller of loaded count and page size; for example, 40 items with page
     * size 20 gives 20*3/5 = 12 rows of lead before the end.
     */
    protected open val preloadCount: Int
        get() = Math.min(adapter.getDataCount(), adapter.getPageSize()) * 3 / 5

    protected open val shouldInterceptTouch: Boolean
        get() = true

    protected open val topOffset: Int
        get() = 0

    protected open val isItemAnimationEnabled: Boolean
        get() = true

    protected open val isLoadMoreEnabled: Boolean
        get() = true

    /**
     * Receives an item offset; returning null means no load starts and the loading flag is left
     * untouched.
     */
    protected open fun loadPageData(page: Int): Observable<List<DATA>>? {
        return null
    }

    private fun loadData(isRefresh: Boolean) {
        // Load-more is skipped while a load is running or loading is disallowed; a refresh
        // bypasses both checks.
        if (!isRefresh && (loading || !allowLoading)) {
            return
        }
        if (loadMoreError && !NetworkStatus.isNetworkAvailable(context)) {
            return
        }
        loadMoreError = false
        // With 1 header and 20 loaded items, a refresh asks for offset 1 and load-more asks for
        // offset 21.
        val dataObs = if (isRefresh) loadPageData(adapter.headerCount()) else loadPageData(adapter.headerCount() + adapter.getDataCount())
        if (dataObs != null) {
            subscribeLoad(dataObs, isRefresh)
        }
    }

    private fun checkLoadMore() {
        // Runs 500 ms after data lands. If the footer row is still on screen, the new page did not
        // fill the view, so it loads again.
        postDelayed(object : Runnable {
            override fun run() {
                if (!canLoadMore() || this@RgRecyclerView.isLoading()) {
                    return
                }
                // Positions are unreliable during layout computation, so the same runnable is
                // reposted until layout is done.
                if (this@RgRecyclerView.isComputingLayout) {
                    this@RgRecyclerView.post(this)
                    return
                }
                val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                if (lastPosition == RecyclerView.NO_POSITION) {
                    return
                }
                // Only the last visible row is inspected; the footer is recognized by holding a
                // view with id div_load_more.
                val loadMoreView = linearLayoutManager.findViewByPosition(lastPosition)?.findViewById<View>(R.id.div_load_more)
                if (loadMoreView != null) {
                    IfLog.i("load more view visible, need load more again")
                    loadMore()
                }
            }
        }, 500)
    }

    private fun checkLoadMoreOnScroll() {
        // Runs on the next frame after a scroll or insertion, with the same loading and layout
        // guards as checkLoadMore.
        post(object : Runnable {
            override fun run() {
                if (!canLoadMore() || this@RgRecyclerView.isLoading()) {
                    return
                }
                if (this@RgRecyclerView.isComputingLayout) {
                    this@RgRecyclerView.post(this)
                    return
                }
                val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                // For example, with itemCount 30 and preloadCount 12, a last visible index of 17
                // gives 18 >= 18, which triggers a load.
                if (lastPosition + 1 >= adapter.itemCount - preloadCount) {
                    loadMore()
                }
            }
        })
    }

    /**
     * The footer is decided before the items are replaced. The replacement may wait for the
     * placeholder to fade out, and the load-more check follows.
     */
    fun onRefreshDone(b: List<DATA>) {
        for (callback in loadCallbacks) {
            callback()
        }
        bindPageInfo(b)
        setHasLoadMore(shouldShowLoadMore(b))
        refreshWithDelay(b)
        checkLoadMore()
    }

    /** Shows a list handed in from outside (a holder's items) the way a refresh would. */
    fun onDataReady(list: List<DATA>) = onRefreshDone(list)

    /**
     * Same steps as onRefreshDone, except the items are appended and no load callbacks run.
     */
    private fun onLoadMoreDone(b: List<DATA>) {
        bindPageInfo(b)
        setHasLoadMore(shouldShowLoadMore(b))
        setAdapterData(b)
        checkLoadMore()
    }

    private fun subscribeLoad(dataObs: Observable<List<DATA>>, isRefresh: Boolean) {
        // Marks loading before subscribing, so loadMore calls that arrive before the result are
        // rejected.
        markLoading()
        if (loadDisposable != null) {
            loadDisposable?.dispose()
            loadDisposable = null
        }
        val observable = dataObs
                .doOnNext { list ->
                    if (isRefresh) {
                        // With a DataListener set, the refresh result is held until the listener
                        // calls back through onDataRequest.
                        if (this.refreshLoadCallback == null) {
                            onRefreshDone(list)
                        } else {
                            this.refreshLoadCallback?.onDataRequest {
                                onRefreshDone(list)
                            }
                        }
                    } else {
                        onLoadMoreDone(list)
                    }
                }
                .doOnError { error ->
                    IfLog.e(cause = error)
                    if (isRefresh) {
                        // Only a refresh error reaches the error view; a load-more error only sets
                        // loadMoreError.
                        statusCode = (error as? HttpException)?.response?.statusCode ?: 0
                        setException(error)
                    } else {
                        loadMoreError = true
                    }
                    // The adapter is told the load ended on both error paths.
                    adapter.finishLoading()
                }
        // Tied to the host activity through RxUtils.bindToActivity. Both subscribe handlers are
        // empty because doOnNext and doOnError already handle results and errors.
        val subscription = observable.`as`(RxUtils.bindToActivity<List<DATA>>(context)).subscribe({ }, { })
        loadDisposable = subscription
        if (!isRefresh) {
            refreshDisposable = subscription
        }
    }

    override fun smoothScrollAndNotify(subscriber: ScaledSmoothScroller.ScrollCallback?) {
        super.smoothScrollAndNotify(subscriber)
        // A finished smooth scroll cancels the tracked subscription and clears the loading and
        // data-setting flags.
        if (subscriber != null && subscriber.isFinished()) {
            disposeRefresh()
            resetLoadingState()
        }
    }

    private fun resetLoadingState() {
        loading = false
        dataSetting = false
        // Replays the layout that onLayout skipped while dataSetting was set.
        if (layoutPending) {
            layoutPending = false
            requestLayout()
        }
    }

    private fun refreshWithDelay(b: List<DATA>) {
        // Stops any scroll before the items are replaced.
        stopScroll()
        val setNewData = {
            dataSetting = true
            adapter.setItems(b)
            onDataLoaded()
        }
        // While the adapter shows its placeholder, the progress fades out first and the new items
        // are set 200 ms later.
        if (adapter.isPlaceholderShown()) {
            adapter.fadeOutLoadingProgress()
            postDelayed({ setNewData() }, 200)
        } else {
            setNewData()
        }
    }

    private fun markLoading() {
        loading = true
    }

    private fun setAdapterData(b: List<DATA>) {
        dataSetting = true
        adapter.appendItems(b)
        onDataLoaded()
    }

    /** Runs after a refreshed or further page has been handed to the adapter. */
    protected open fun onDataLoaded() {
    }

    private fun updateVisibleRect() {
        // getGlobalVisibleRect returns false when no part of the view is visible; the rect is then
        // emptied, so dispatchItemState recomputes it.
        if (!getGlobalVisibleRect(visibleRect)) {
            visibleRect.setEmpty()
        }
    }

    private fun updateVisibleItemStates() {
        // Sends only the showing state (kind 2) and leaves the rect alone.
        forEachVisibleItem { vh ->
            vh.checkVisibility(2, isShowing)
        }
    }

    private fun dispatchItemState(listener: ((BaseViewHolder<*>) -> Unit)?) {
        // Recomputes the cached rect only when it is empty. If it stays empty, offsetRect keeps
        // its previous bounds.
        if (visibleRect.isEmpty) {
            updateVisibleRect()
        }
        if (!visibleRect.isEmpty) {
            offsetRect.set(visibleRect)
            offsetRect.top += topOffset
        }
        // Each holder gets the rect check (kind 0), then the showing check (kind 2), then the
        // optional extra action.
        forEachVisibleItem { vh ->
            vh.checkVisibility(0, offsetRect)
            vh.checkVisibility(2, isShowing)
            listener?.invoke(vh)
        }
    }

    fun forEachVisibleItem(action: (BaseViewHolder<*>) -> Unit) {
        val layoutManager = linearLayoutManager
        // With no children both positions are NO_POSITION (-1), so the range is -1..-1;
        // findViewByPosition then finds no view and nothing runs.
        for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            // Rows whose holder is not a BaseViewHolder are skipped.
            val vh = getChildViewHolder(view) as? BaseViewHolder<*> ?: continue
            action(vh)
        }
    }

    private fun disposeRefresh() {
        if (refreshDisposable != null) {
            // When both fields hold the same subscription, loadDisposable is cleared as well, so
            // it is not disposed a second time later.
            if (refreshDisposable == loadDisposable) {
                loadDisposable = null
            }
            refreshDisposable?.dispose()
            refreshDisposable = null
        }
    }

    fun onVisibilityChanged(isVisible: Boolean, force: Boolean) {
        // Acts only for a live Activity with this view attached, focused and marked visible;
        // notifyFakeScrollListeners runs in every case.
        val activity = ContextUtils.unwrapContext(context) as? Activity
        if (activity != null && !activity.isFinishing && ViewCompat.isAttachedToWindow(this) && isShowing) {
            // isVisible refreshes the cached rect; force sends the settled-scroll state to visible
            // holders.
            if (isVisible) {
                updateVisibleRect()
            }
            if (force) {
                dispatchItemState { vh -> vh.checkVisibility(1, true) }
            }
        }
        notifyFakeScrollListeners()
    }

    fun addLoadCallback(listener: () -> Unit) {
        loadCallbacks.add(listener)
    }

    private fun bindPageInfo(list: List<DATA>) {
        // Every item gets the same page numbers and page reference, looked up again for each item.
        for (t in list) {
            val context = context
            val pageNumber = PageNameResolver.pageNameFromContext(context, false).number
            val pageContentNumber = PageNameResolver.pageNameFromContext(context, true).number
            val pageRef = PageNameResolver.pageRefFromContext(context)
            t.setPageNameValue(pageNumber, pageContentNumber)
            // A null page reference passes null for both name and type.
            t.setPageRefValue(pageRef?.name, pageRef?.type?.name)
        }
    }

    protected open fun createErrorView(parent: FrameLayout): View {
        // The retry action clears the data and refreshes; the error text view is kept for
        // setException.
        val view = ErrorViewFactory.create(parent) { this.refreshAndScroll() }
        errorView = view.findViewById<TextView>(R.id.tv_error_main)
        val lpView = view.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are rewritten only when errorMarginTop differs from the current top margin, and
        // then both top and bottom get the value.
        val margin = errorMarginTop.takeIf { it != lpView.topMargin }
        if (margin != null) {
            lpView.bottomMargin = margin
            lpView.topMargin = margin
            view.requestLayout()
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun setException(e: Throwable) {
        // Writes the status code into the error text and keeps the throwable as the view's tag;
        // does nothing until createErrorView has run.
        errorView?.apply {
            text = "加载不成功，错误: $statusCode"
            tag = e
        }
    }

    private fun shouldShowLoadMore(list: List<DATA>): Boolean {
        // For example, with page size 20, a page of 11 items keeps the footer and a page of 10
        // hides it.
        return list.size > adapter.getPageSize() / 2
    }

    fun isLoading(): Boolean {
        return this.loading
    }

    open fun loadMore() {
        loadData(false)
    }

    open fun refreshData() {
        loadData(true)
    }

    /** The adapter has finished a load (BaseLoadMoreAdapter.finishLoading). */
    override fun onLoadMore() = onRefresh()

    open fun onRefresh() {
        // Clears the flags and forwards to the DataListener. When the list is at its start, the
        // settled-scroll state is sent again 200 ms later.
        resetLoadingState()
        this.refreshLoadCallback?.onLoadMore()
        if (this.isAtStart) {
            postDelayed({ dispatchItemState { vh -> vh.checkVisibility(1, true) } }, 200)
        }
    }

    open fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        addOnScrollListener(listener)
    }

    fun finishRefresh(success: Boolean) {
        // Always scrolls to the top; only a successful refresh cancels the tracked subscription
        // and clears the flags.
        scrollToTop()
        if (success) {
            disposeRefresh()
            resetLoadingState()
        }
    }

    protected fun refreshAndScroll() {
        adapter.clearData()
        refreshData()
    }

    fun resetAdapter() {
        stopScroll()
        adapter.clearData()
    }

    fun setVisibilityListener(visibilityListener: (visible: Boolean) -> Unit) {
        this.visibilityListener = visibilityListener
        // The new listener is called at once with the current state.
        visibilityListener(visibleToUser)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The host's gesture detector, if any, sees every event before normal dispatch; its return
        // value is ignored.
        gestureDetector?.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    fun setDataListener(dataListener: DataListener) {
        this.refreshLoadCallback = dataListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ListenerRegistry.addListener(visibilityCallback)
        // Holders already present as children get onShown; onDetachedFromWindow mirrors this with
        // onHidden.
        children.mapNotNull { getChildViewHolder(it) as? BaseViewHolder<*> }.forEach { holder -> holder.onShown() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ListenerRegistry.removeListener(visibilityCallback)
        BusManager.unregister(adapter)
        children.mapNotNull { getChildViewHolder(it) as? BaseViewHolder<*> }.forEach { holder -> holder.onHidden() }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (shouldInterceptTouch) {
            // When interception is on, the unwrapped context is cast to Activity without a check.
            val activity = ContextUtils.unwrapContext(context) as Activity
            val shouldTouchBlocked = KeyboardUtils.isKeyboardOpen(activity)
            // The first touch while the keyboard is open hides the keyboard and blocks touches for
            // 300 ms.
            if (shouldTouchBlocked && !touchBlocked) {
                KeyboardUtils.hideSoftInput(this)
                touchBlocked = true
                this.postDelayed({ touchBlocked = false }, 300)
            }
        }
        // While touches are blocked, every event is intercepted and so never reaches the children.
        return touchBlocked || super.onInterceptTouchEvent(e)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Layout is skipped while items are being set; layoutPending lets resetLoadingState
        // request it afterwards.
        if (dataSetting) {
            layoutPending = true
        } else {
            super.onLayout(changed, l, t, r, b)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (dataSetting) {
            return true
        }
        try {
            // While touches are blocked, super is skipped and the event is reported as handled. An
            // exception from RecyclerView handling is logged and the event reported as unhandled.
            if (!touchBlocked && !super.onTouchEvent(e)) {
                return false
            }
        } catch (e1: Exception) {
            IfLog.e(cause = e1)
            return false
        }

        return true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // A focus change alters isShowing, so visible holders are updated.
        updateVisibleItemStates()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Disables adapter load-more before attaching when the subclass turns it off.
        if (!isLoadMoreEnabled) {
            (adapter as BaseLoadMoreAdapter<*, *>).setLoadMoreEnabled(false)
        }
        super.setAdapter(adapter)

        val rgAdapter = adapter as BaseLoadMoreAdapter<*, *>
        // A list with a header gets no overscroll effect.
        if (rgAdapter.headerCount() != 0) {
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Makes this view the adapter's load-more callback, so the adapter's completion reaches
        // onLoadMore.
        rgAdapter.setLoadMoreCallback(this)
        rgAdapter.setFailedView(createErrorView(FrameLayout(context)))
        // Every insertion schedules a next-frame load-more check, so a page too short to fill the
        // view can start the next one.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                checkLoadMoreOnScroll()
            }
        })
    }

    override fun getAdapter(): BaseLoadMoreAdapter<*, DATA> {
        return super.getAdapter() as BaseLoadMoreAdapter<*, DATA>
    }

    override fun setHasLoadMore(hasLoadMore: Boolean) {
        if (isLoadMoreEnabled) {
            this.hasLoadMore = hasLoadMore
            // The footer is shown only when load-more is enabled and another page is expected.
            adapter.setFooterEnabled(canLoadMore(), false)
        } else {
            this.hasLoadMore = false
        }
    }

    fun setVisibleToUser(isVisible: Boolean) {
        // Only a real change updates holders (after 50 ms) and notifies the listener. Every call
        // that leaves visibleToUser true sends the settled state again.
        if (visibleToUser != isVisible) {
            visibleToUser = isVisible
            postDelayed({ updateVisibleItemStates() }, 50)
            visibilityListener?.invoke(isVisible)
        }
        if (visibleToUser) {
            mockScrollStateChangeEvent()
        }
    }

    protected open fun canLoadMore(): Boolean {
        return isLoadMoreEnabled && hasLoadMore
    }

    protected open fun initRecyclerView() {
        // An add that finishes gives its holder kind 4 and schedules the settled-scroll resend; a
        // remove that finishes gives kind 3.
        val animator = object : DefaultItemAnimator() {
            override fun onAddFinished(holder: RecyclerView.ViewHolder) {
                (holder as? BaseViewHolder<*>)?.checkVisibility(4, null)
                mockScrollStateChangeEvent()
            }

            override fun onRemoveFinished(item: RecyclerView.ViewHolder) {
                (item as? BaseViewHolder<*>)?.checkVisibility(3, null)
            }
        }
        // Moves take no time when item animation is off; changes always take none.
        if (!isItemAnimationEnabled) {
            animator.moveDuration = 0
        }
        animator.changeDuration = 0
        itemAnimator = animator
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // State 0 is SCROLL_STATE_IDLE, so holders learn whether scrolling has stopped.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                forEachVisibleItem { vh ->
                    vh.checkVisibility(1, newState == 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = linearLayoutManager
                val reversedLayout = layoutManager.reverseLayout
                // Forward means toward the list end, with the sign flipped for reverseLayout; for
                // example, dy = -12 in a reversed vertical list counts as forward.
                val forward = if (reversedLayout) {
                    if (layoutManager.orientation == RecyclerView.HORIZONTAL) dx < 0 else dy < 0
                } else {
                    if (layoutManager.orientation == RecyclerView.HORIZONTAL) dx > 0 else dy > 0
                }
                if (forward && !adapter.isDataEmpty() && !this@RgRecyclerView.isComputingLayout) {
                    checkLoadMoreOnScroll()
                }
                // Any movement along the list's axis refreshes item visibility.
                val scrolled = if (layoutManager.orientation == RecyclerView.HORIZONTAL) dx != 0 else dy != 0
                if (scrolled) {
                    dispatchItemState(null)
                }
            }
        })

        val activity = ContextUtils.unwrapContext(context)
        // A gesture detector exists only when the unwrapped context itself implements
        // OnGestureListener.
        val gestureListener = if (activity is GestureDetector.OnGestureListener) activity else null
        gestureListener?.also {
            gestureDetector = GestureDetector(context, it)
        }

        // Every scroll change refreshes the cached rect; only events that pass isValidScrollEvent
        // dispatch item state.
        RxView.scrollChangeEvents(this).doOnNext { this.onScrollEventUpdate(it) }
                .filter { isValidScrollEvent(it) }
                .doOnNext { onScrollEventDispatch(it) }
                .subscribe()
    }

    private fun onScrollEventUpdate(e: ViewScrollChangeEvent) {
        updateVisibleRect()
    }

    private fun isValidScrollEvent(it: ViewScrollChangeEvent): Boolean {
        // Passes only when the old vertical offset was 0, the old offsets differed and the new
        // offsets differ; for example, old (x 5, y 0) to new (x 8, y 3) passes.
        return it.oldScrollY() != it.oldScrollX() && it.scrollX() != it.scrollY()
                && it.oldScrollY() == 0
    }

    private fun onScrollEventDispatch(it: ViewScrollChangeEvent) {
        dispatchItemState(null)
    }

    companion object
}
