/*
 * Shows live rooms as a full-screen vertical pager, where PagerSnapHelper stops on one item at a
 * time. ParamsHolder can hand over a response and a start position. The first fetch then replays a
 * copy of that response instead of calling the API, and onDataLoaded jumps once to the stored
 * position. Later pages come from LiveNoticeApi. A ScrollLockEvent arriving over EventBus turns
 * vertical scrolling in LiveLayoutManager on or off. The subscription is registered at the end of
 * setupView and removed in onDestroyView, and the screen is kept on while the pager is shown.
 */
package com.weltatix.jike.bu.live

import ak.ActivityStoryPagerBinding
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.weltatix.jike.bu.story.ui.WindowFocusChangesInterceptor
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendItem
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.global.EventBusHelper
import com.weltatix.jike.util.KeepScreen
import jk.ParamsHolder
import io.reactivex.Observable
import app.ui.base.BindingFragment
import pn.LiveNoticeApi
import tg.ScrollLockEvent
import vd.LiveViewPagerAdapter
import vd.LiveViewPagerParams
import org.greenrobot.eventbus.Subscribe

class LiveViewPagerFragment : BindingFragment<ActivityStoryPagerBinding>(ActivityStoryPagerBinding::inflate) {
    private val liveLayoutManager: LiveLayoutManager by lazy {
        LiveLayoutManager(getCoreActivity())
    }
    /**
     * Used by the first fetch and then set to null, so only one request reuses the handed-over
     * data.
     */
    private var pendingResponse: LiveRecommendResponse? = null
    /**
     * -1 means there is no pending jump.
     */
    private var initialPosition = -1
    private var snapHelper = PagerSnapHelper()

    override fun ActivityStoryPagerBinding.setupView() {
        val params = ParamsHolder.get(LiveViewPagerParams::class.java)
        if (params != null) {
            pendingResponse = params.response
            initialPosition = params.position
        }
        fragmentAdapter = LiveViewPagerAdapter()
        val activity = getCoreActivity()
        fragmentRecyclerView = object : LoadMoreKeyRecyclerView<LiveRecommendItem, LiveRecommendResponse>(activity) {


            private val interceptor = WindowFocusChangesInterceptor(this)

            override fun onDataLoaded() {
                super.onDataLoaded()
                // Only a position above 0 scrolls, because 0 is already the first item. The
                // position is copied into a local so the delayed callback still has it after
                // initialPosition is reset below. After 50 ms the item at that position is
                // rebound.
                if (initialPosition > 0) {
                    fragmentRecyclerView.scrollToPosition(initialPosition)
                    val position = initialPosition
                    postDelayed({ fragmentAdapter.notifyItemChanged(position) }, 50)
                }
                // Reset after every load, including when no jump happened, so later load-more
                // results never scroll back to the start position.
                initialPosition = -1
            }

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out LiveRecommendResponse> {
                // 首次加载复用传入的数据，之后走接口
                return pendingResponse?.let {
                    // Builds a new response holding the passed items and their loadMoreKey, so the
                    // next page continues from the handed-over key.
                    val clone = LiveRecommendResponse().apply {
                        data.addAll(it.data)
                        this.loadMoreKey = it.loadMoreKey
                    }
                    pendingResponse = null
                    Observable.just(clone)
                } ?: LiveNoticeApi.fetchRecommendLives(loadMoreKey, false)
            }

            fun showFooter() = false

            // Focus changes pass through the interceptor, which decides whether super receives the
            // value.
            override fun dispatchWindowFocusChanged(hasFocus: Boolean) = interceptor.dispatchWindowFocusChangedIfNeeded(hasFocus) {
                super.dispatchWindowFocusChanged(it)
            }
        }
        fragmentRecyclerView.apply {
            layoutManager = liveLayoutManager
            setAdapter(fragmentAdapter)
        }
        snapHelper.attachToRecyclerView(fragmentRecyclerView)
        fragmentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false when the list cannot move further down. The
                // toast appears each time scrolling comes to rest on the last page.
                val atBottom = !recyclerView.canScrollVertically(1)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && atBottom) {
                    ToastUtils.show("没有更多的直播间了")
                }
            }
        })
        layContainer.addView(fragmentRecyclerView)
        loadData()
        KeepScreen.keepScreenOn(getCoreActivity())
        EventBusHelper.register(this@LiveViewPagerFragment)
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    private fun loadData() = fragmentRecyclerView.refreshData()

    @Subscribe
    fun onEvent(event: ScrollLockEvent) {
        // A locked event disables vertical scrolling and an unlocked event enables it again.
        liveLayoutManager.setScrollEnabled(!event.locked)
    }


    class LiveLayoutManager(context: Context) : LinearLayoutManager(context) {

        private var scrollEnabled = true

        override fun canScrollVertically(): Boolean {
            // Scrolling needs both the base layout's vertical orientation and the flag set from
            // ScrollLockEvent.
            return super.canScrollVertically() && scrollEnabled
        }

        fun setScrollEnabled(flag: Boolean) {
            scrollEnabled = flag
        }
    }
}
