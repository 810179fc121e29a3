/*
 * Hosts a cover-flow story carousel inside the given container and tracks which story sits at the
 * centre position. The container is resized and filled in init, and the first load is started
 * there. Scrolling, finished loads and removals all go through updateCurrentStory. That method
 * reports a new centre position to the page listener and gives playback focus to the centre holder
 * only. Pages come from the dataFetcher lambda, and gift events from the bus update the current
 * story's counts.
 */
package com.weltatix.jike.bu.story.ui.presenter

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import animation.DecorationUtils
import animation.ScaleAnimation
import app.common.BusManager
import app.common.ContextProvider
import app.core.JikeRouter
import app.gift2.GiftTarget
import app.rxlifecycle.bindObservableToView
import app.shape.ShapeBackgrounds
import app.story.publish.MuteState
import app.util.ContextUtils
import app.util.ScreenMetrics
import app.util.ViewBinder
import app.util.ViewUtils
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.story.ui.widget.CoverFlowRecyclerView
import com.weltatix.jike.bu.story.ui.widget.ScrollDirectionDetector
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import story.StoryAdapter
import story2.StoryViewHolder
import ui.binding.TextPairBinding2

class StoryListPresenter(container: FrameLayout, private val dataFetcher: (Any?) -> Observable<StoryListResponse>) : ContextProvider {
    private var currentStory: Story? = null
    private var pageListener: ((Int) -> Unit)? = null
    private var recyclerListener: ((RecyclerView) -> Unit)? = null

    /**
     * This is built before the adapter and init block, both of which use it.
     */
    private final val cfRvStories = (CfRvStories(container.getContext()))

    private val adapter = object : StoryAdapter() {

        private fun onActionClick(adapter: StoryAdapter, unit: Unit) {
            JikeRouter.openDiagnose(adapter.getContext())
        }


        override fun hasFooter(): Boolean {
            return false
        }

        override fun provideFailedView(viewGroup: ViewGroup): View {
            val binding = ViewBinder.inflate(TextPairBinding2::class.java, viewGroup.getContext(), viewGroup, false)
            ShapeBackgrounds.fillBuilderWithColor(R.color.story_text_error)
                .withMaxShadowRadius()
                .applyTo(binding.labelText)
            DecorationUtils.attach(binding.labelText, ScaleAnimation())
            val buttonStream = binding.labelText.clicks()
            buttonStream.bindObservableToView(binding.root).subscribe { unit ->
                onActionClick(
                    this,
                    unit
                )
            }
            return binding.root
        }


        // No story update or listener call happens once the view's context is destroyed.
        override fun finishLoading() {
            super.finishLoading()
            if (ContextUtils.isContextDestroyed(cfRvStories.getContext())) {
                return
            }
            updateCurrentStory()
            recyclerListener?.invoke(cfRvStories)
        }
    }

    override fun getContext(): Context {
        return cfRvStories.getContext()
    }

    /**
     * Passes the load-more key unchanged to dataFetcher, and reloads when the error page is
     * clicked.
     */
    inner class CfRvStories(context: Context) : CoverFlowRecyclerView(context) {


        override fun getListWithLoadMoreKey2(str: Any?): Observable<StoryListResponse> {
            return dataFetcher.invoke(str)
        }

        override fun createErrorView(viewGroup: FrameLayout): View {
            val inflate = ViewUtils.inflateViewFromRoot(R.layout.view_page_error, viewGroup)
            inflate.setOnClickListener { view ->
                onCardClick(view)
            }
            return inflate
        }

        private fun onCardClick(view: View) {
            refreshData()
        }

        /**
         * Playback focus is only reassigned after the stack settles while the list is visible to
         * the user.
         */
        override fun onStackSettled() {
            if (isVisibleToUser) {
                updateItemsVisible()
            }
        }
    }

    init {
        container.removeAllViews()
        container.setClipToPadding(false)
        container.setClipChildren(false)
        val lp = container.getLayoutParams()
        // The height is the screen width minus horizontal padding plus bottom padding, e.g. 1080 -
        // 40 - 40 + 60 = 1060.
        lp.height = ScreenMetrics.screenWidth - container.getPaddingStart() - container.getPaddingEnd() + container.getPaddingBottom()
        container.setLayoutParams(lp)
        val recyclerLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerLp.gravity = Gravity.CENTER
        container.addView(cfRvStories, recyclerLp)
        val recyclerView = cfRvStories
        recyclerView.setAdapter(this.adapter)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateCurrentStory()
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private val detector = ScrollDirectionDetector()

            // A parent may take over the gesture only at the list edges. That means the first item
            // while not scrolling up vertically, the last item while scrolling up vertically, or
            // any gesture when there is a single item. Otherwise the parent is told not to
            // intercept, and returning false leaves the event to the recycler itself.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.handleTouchEvent(e)
                val first = recyclerView.currentPosition == 0 && !detector.isScrollingUp && detector.isVerticalScroll
                val last = recyclerView.currentPosition == recyclerView.adapter!!.itemCount - 1 && detector.isScrollingUp && detector.isVerticalScroll
                val disallowsIntercept = recyclerView.adapter!!.itemCount == 1 || first || last
                rv.parent?.requestDisallowInterceptTouchEvent(!disallowsIntercept)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}

        })
        // The initial load starts here, and bus registration is what makes onEvent receive
        // GiftTarget events.
        recyclerView.setFocusableInTouchMode(false)
        recyclerView.requestFocus()
        recyclerView.refreshData()
        BusManager.register(this)
    }


    // Without an explicit value, the middle item gets focus and its neighbours lose it.
    private fun updateItemsVisible(visible: Boolean? = null) {
        val midPosition = cfRvStories.currentPosition
        val holderAt = { position: Int ->
            cfRvStories.findViewHolderForAdapterPosition(position) as? StoryViewHolder
        }
        if (visible != null) {
            holderAt(midPosition)?.setPlaybackFocus(visible)
        } else {
            // Only the centre and its two neighbours are touched. Positions without an attached
            // StoryViewHolder give null and are skipped.
            for (position in midPosition - 1..midPosition + 1) {
                holderAt(position)?.setPlaybackFocus(position == midPosition)
            }
        }
    }


    private fun updateCurrentStory() {
        val position = cfRvStories.currentPosition
        // getOrNull gives null for an index outside the data, and takeIf drops a story equal to
        // the current one. Either way the method returns early, so repeated scroll callbacks on
        // the same item don't fire the page listener again.
        val story: Story? = adapter.data.getOrNull(adapter.positionToDataIndex(position)).takeIf { it != currentStory }
        if (story == null) {
            return
        }
        currentStory = story
        pageListener?.invoke(position)
        updateItemsVisible()
    }

    fun getCurrentStory(): Story? {
        return currentStory
    }

    fun setRecyclerListener(listener: (RecyclerView) -> Unit) {
        this.recyclerListener = listener
    }

    fun setPageListener(listener: (Int) -> Unit) {
        this.pageListener = listener
    }

    fun getLoadSignal(): Observable<Unit> {
        return adapter.observeDoubleClick()
    }

    fun hasData(): Boolean {
        return !this.adapter.isDataEmpty()
    }

    fun setVisibleToUser(visible: Boolean) {
        this.cfRvStories.setVisibleToUser(visible)
        // Passing an explicit value toggles only the centre holder, leaving neighbours as they
        // are.
        updateItemsVisible(visible)
    }

    fun dispatchRecyclerListener() {
        this.recyclerListener?.invoke(this.cfRvStories)
    }

    fun resumeVideoAudio() {
        // Unmuting happens only when the current story is a video and the shared mute state is on.
        val cur = getCurrentStory() ?: return
        if (cur.isVideo && MuteState.isMuted) {
            MuteState.toggleMute()
        }
    }

    @Subscribe
    fun onEvent(giftTarget: GiftTarget) {
        // Only a gift aimed at the current story counts. The count and endowed flag are changed on
        // that object, and the page listener is called again so it can redraw.
        val story: Story = this.currentStory ?: return
        if (story.id() != giftTarget.targetId) {
            return
        }
        story.endowCount = story.endowCount + 1
        story.endowed = true
        this.pageListener?.invoke(cfRvStories.currentPosition)
    }

    fun resetScroll() {
        // Jumps back to the first position before reloading the data.
        cfRvStories.scrollToPosition(0)
        cfRvStories.refreshData()
    }


    fun removeStory(story: Story) {
        val i = adapter.dataToPosition(story)
        // isEnd is true if the story is at position 0, false if it is last, and null in between;
        // with one item, 0 matches first. After removal the item at the new edge is rebound. For
        // example, removing position 4 of 5 notifies position 3.
        val isEnd = when (i) {
            0 -> true
            adapter.itemCount - 1 -> false
            else -> null
        }
        adapter.removeItem(story)
        if (isEnd != null && adapter.itemCount > 0) {
            adapter.notifyItemChanged(if (isEnd) 0 else adapter.itemCount - 1)
        }
        updateCurrentStory()
    }
}
