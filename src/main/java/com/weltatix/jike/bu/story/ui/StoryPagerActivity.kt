/*
 * Shows user stories as a vertical pager that snaps one page at a time, fed by a sticky bus event.
 * start posts that event just before launching, and isValidIntent copies it into users and
 * currentIndex, refusing the launch when it is missing or empty. initViews builds the recycler
 * view inside the overlay layout, fills the adapter and scrolls to the starting index. The holder
 * at the first completely visible position drives the guide, back handling, volume key and page
 * tracking. Bus events advance to the next story or lock scrolling through StoryLayoutManager, and
 * settling on the last page with the guide hidden finishes the activity.
 */
package com.weltatix.jike.bu.story.ui

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import ui.binding.StoryGuideBinding
import app.common.BusManager
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.Neo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.util.KeepScreen
import app.delegate.lazyValue
import event.NextStoryEvent
import app.story.publish.Tally
import app.story.publish.Toggle
import org.greenrobot.eventbus.Subscribe
import app.feed.ui.FeedAdapter
import app.ui.holder2.ItemExposureHolder
import app.feed.menu.NestedViewHolder
import app.feed.menu.NestedItemAdapter
import app.page.PageTracked
import io.reactivex.Observable
import story2.StoryDetailHolder
import app.util.ScreenMetrics
import app.util.ViewBinder

class StoryPagerActivity : StoryThemeActivity() {

    companion object {
        fun start(context: Context, storyList: List<User>, initialIndex: Int) {
            // The data goes on the bus as a sticky event rather than in intent extras, so
            // isValidIntent can read it after the activity starts.
            BusManager.postSticky(StoryFeedData(storyList, initialIndex))
            context.startActivity(Intent(context, StoryPagerActivity::class.java))
        }

        fun getFeedData() = BusManager.getStickyEvent(StoryFeedData::class.java)
    }

    // Binds to the layout that is already inflated as the first child of the content view
    private val binding: StoryGuideBinding by lazyValue {
        val content = findViewById<View>(android.R.id.content)
        val root = (content as? ViewGroup)?.getChildAt(0)
        // This throws if the content view has no child yet, so the first access must come after
        // the layout is set.
        ViewBinder.bind(StoryGuideBinding::class.java, root!!)
    }
    private val users = mutableListOf<User>()
    private var currentIndex = 0

    /**
     * This is null before the recycler view exists, and also while no item is completely visible,
     * because position -1 finds no holder.
     */
    private val currentHolder: ItemExposureHolder<*>?
        get() {
            if (!hasRecyclerView()) {
                return null
            }
            val position = activityRecyclerView.linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            return (activityRecyclerView.findViewHolderForAdapterPosition(position) as? NestedViewHolder)?.getInnerHolder()
        }

    /**
     * The snap helper makes every fling settle on exactly one page.
     */
    private var snapHelper = PagerSnapHelper()
    /**
     * The same instance is installed in initViews and switched by the Toggle handler.
     */
    private val lm = StoryLayoutManager(this)
    /**
     * One past the first completely visible position, e.g. 2 gives 3.
     */
    private val nextPosition: Int
        get() {
            // If no item is completely visible, -1 becomes 0.
            val position = activityRecyclerView.linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            return position + 1
        }

    override fun initViews() {
        super.initViews()

        KeepScreen.keepScreenOn(activity)
        activityRecyclerView = object : RgRecyclerView<Neo>(activity) {

            // Items come only from users, so paging and load-more are turned off.
            override fun loadPageData(page: Int): Observable<List<Neo>> {
                return Observable.empty()
            }

            // Vertical scrolling stays blocked while the guide is showing.
            override fun canScrollVertically(direction: Int): Boolean {
                val guideLayout = binding.guideLayout
                return guideLayout.visibility == View.GONE && super.canScrollVertically(direction)
            }

            private val focusInterceptor = WindowFocusChangesInterceptor(this)

            // A window focus change reaches super only once after each activity pause or resume,
            // and any others are dropped.
            override fun dispatchWindowFocusChanged(hasFocus: Boolean) {
                focusInterceptor.dispatchWindowFocusChangedIfNeeded(hasFocus) {
                    super.dispatchWindowFocusChanged(hasFocus)
                }
            }

            override val shouldInterceptTouch: Boolean
                get() = false
            override val isLoadMoreEnabled: Boolean
                get() = false
        }
        activityRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // This is true when the list cannot move further down, meaning the last page is in
                // view.
                val noMore = !rv.canScrollVertically(1)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateStoryGuide()
                    // ctrl index change
                    BusManager.post(Tally(nextPosition))
                    val guideLayout = binding.guideLayout
                    // Settling on the last page with the guide hidden closes the pager.
                    if (guideLayout.visibility != View.VISIBLE && noMore) {
                        finish()
                    }
                }
            }
        })
        // Index 0 places the recycler view behind the overlay's existing children.
        binding.overlayLayout.addView(activityRecyclerView, 0)
        snapHelper.attachToRecyclerView(activityRecyclerView)

        activityAdapter = StoryFeedAdapter()
        // The custom manager must be set before scrolling so that Toggle events can lock it.
        activityRecyclerView.setLayoutManager(lm)
        activityRecyclerView.setAdapter(activityAdapter as FeedAdapter)
        (activityAdapter as FeedAdapter).setItems(users as List<Neo>)
        // After the immediate jump, the delay lets layout bind the page at currentIndex so
        // currentHolder can find it.
        activityRecyclerView.scrollToPosition(currentIndex)
        postDelayed(Runnable {
            restoreScrollPosition()
        }, 50L)
    }

    private fun restoreScrollPosition() {
        activityRecyclerView.onVisibilityChanged(true, true)
        updateStoryGuide()
    }

    override fun ensurePresenter(): PageTracked? {
        // Page tracking goes to the current story holder, or to nothing when it is not
        // PageTracked.
        return currentHolder as? PageTracked
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // Returning false when there is no sticky data or the list is empty rejects the launch.
        val data = getFeedData() ?: return false
        val storyList = data.users
        val index = data.index

        users.addAll(storyList)
        currentIndex = index
        return storyList.isNotEmpty()
    }

    override fun getLayoutResId(): Int = R.layout.activity_story_pager

    private fun updateStoryGuide() {
        val holder = currentHolder as? StoryDetailHolder ?: return
        val container = holder.storyListContainer
        // The negative status bar height shifts the guide up by that amount.
        binding.guideLayout.showGuide(container, -ScreenMetrics.statusBarHeight)
    }

    override fun onBackPressed() {
        val holder = currentHolder as? StoryDetailHolder
        // Open popups in the current story close first, and back only proceeds when none were
        // dismissed.
        if (holder != null && holder.dismissPopups()) {
            return
        }
        super.onBackPressed()
    }

    @Subscribe
    fun onEvent(event: NextStoryEvent) {
        val index = nextPosition
        // Advances up to the last item: with 5 items, next 4 proceeds, next 5 is ignored.
        if (index < activityAdapter.itemCount) {
            activityRecyclerView.smoothScrollToPosition(index)
        }
    }

    @Subscribe
    fun onEvent(event: Toggle) {
        // The event's flag is inverted: enabled true locks scrolling, and false frees it.
        lm.setScrollEnabled(!event.enabled)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            val holder = currentHolder as? StoryDetailHolder ?: return super.onKeyDown(keyCode, event)
            // Volume up also resumes the current story's video audio, and the key still reaches
            // super on every path.
            holder.storyPresenter?.resumeVideoAudio()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This is the sticky event payload: the stories plus the starting page index.
     */
    data class StoryFeedData(val users: List<User>, val index: Int)

    private class StoryFeedAdapter : FeedAdapter() {
        override fun hasFooter() = false

        init {
            // Each User row is wrapped in a nested adapter that builds a StoryDetailHolder from
            // the story detail layout.
            val menu = NestedItemAdapter(R.layout.item_activity_story_detail, ::StoryDetailHolder)
            registerType(User::class.java, menu)
        }

        /**
         * With no footer and no margin, each page fills the pager.
         */
        override fun getItemMargin(): Int {
            return 0
        }
    }

    class StoryLayoutManager(context: Context) : LinearLayoutManager(context) {
        private var scrollEnabled = true

        fun setScrollEnabled(enabled: Boolean) {
            scrollEnabled = enabled
        }

        override fun canScrollVertically(): Boolean {
            // Scrolling needs both the base check and the flag set through setScrollEnabled.
            return super.canScrollVertically() && scrollEnabled
        }
    }
}
