package com.weltatix.jike.bu.live

import ak.ActivityStoryPagerBinding
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import com.weltatix.jike.bu.story.ui.WindowFocusChangesInterceptor
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendItem
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.util.KeepScreen
import jk.ParamsHolder
import io.reactivex.Observable
import ol.BindingFragment
import pn.LiveNoticeApi
import tg.ScrollLockEvent
import vd.LiveViewPagerAdapter
import vd.LiveViewPagerParams
import xm.ToastHelper
import org.greenrobot.eventbus.Subscribe

class LiveViewPagerFragment : BindingFragment<ActivityStoryPagerBinding>(ActivityStoryPagerBinding::inflate) {
    private val liveLayoutManager: LiveLayoutManager by lazy {
        LiveLayoutManager(rgActivity())
    }
    private var pendingResponse: LiveRecommendResponse? = null
    private var initialPosition = -1
    private var snapHelper = n_2()

    override fun ActivityStoryPagerBinding.setupView() {
        val params = ParamsHolder.get(LiveViewPagerParams::class.java)
        if (params != null) {
            pendingResponse = params.response
            initialPosition = params.position
        }
        fragmentAdapter = LiveViewPagerAdapter()
        val activity = rgActivity()
        recyclerView = object : LoadMoreKeyRecyclerView<LiveRecommendItem, LiveRecommendResponse>(activity) {


            private val interceptor = WindowFocusChangesInterceptor(this)

            override fun onDataLoaded() {
                super.onDataLoaded()
                // Position 0 needs no jump because the list already starts at the top.
                if (initialPosition > 0) {
                    recyclerView.s1(initialPosition)
                    val position = initialPosition
                    // position is copied because initialPosition is reset to -1 before this
                    // delayed call runs 50 ms after the jump.
                    postDelayed({ fragmentAdapter.f(position) }, 50)
                }
                // This is reset after every load so that later pages never jump back to the
                // starting item.
                initialPosition = -1
            }

            override fun loadPage(loadMoreKey: Any?): Observable<out LiveRecommendResponse> {
                // 首次加载复用传入的数据，之后走接口
                return pendingResponse?.let {
                    // A new response is built from the passed data and key, so the list never
                    // holds the object that came in through the params.
                    val clone = LiveRecommendResponse().apply {
                        data.addAll(it.data)
                        this.loadMoreKey = it.loadMoreKey
                    }
                    // Clearing this makes only the first load reuse the passed data. Every later
                    // page and any reload goes to fetchRecommendLives.
                    pendingResponse = null
                    Observable.just(clone)
                } ?: LiveNoticeApi.fetchRecommendLives(loadMoreKey)
            }

            override fun showFooter() = false

            override fun dispatchWindowFocusChanged(hasFocus: Boolean) = interceptor.intercept(hasFocus) {
                super.dispatchWindowFocusChanged(hasFocus)
            }
        }
        recyclerView.apply {
            layoutManager = liveLayoutManager
            adapter = fragmentAdapter
        }
        snapHelper.b(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false at the end of the list, so the toast shows every
                // time a scroll comes to rest there.
                val atBottom = !recyclerView.canScrollVertically(1)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && atBottom) {
                    ToastHelper.show(requireContext(), "没有更多的直播间了")
                }
            }
        })
        layContainer.addView(recyclerView)
        loadData()
        KeepScreen.enable(rgActivity())
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun loadData() = recyclerView.startLoad()

    @Subscribe
    fun onEvent(event: ScrollLockEvent) {
        // A locked event turns scrolling off, and an unlocked one turns it back on.
        liveLayoutManager.setScrollEnabled(!event.locked)
    }


    class LiveLayoutManager(context: Context) : LinearLayoutManager(context) {

        private var scrollEnabled = true

        override fun w(): Boolean {
            return super.w() && scrollEnabled
        }

        fun setScrollEnabled(flag: Boolean) {
            scrollEnabled = flag
        }
    }
}
