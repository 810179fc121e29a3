package com.weltatix.jike.bu.personalupdate.ui

import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.FeedAdapter
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.network.api.UpdateApi
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import io.belvinor.android.sdk.ktx.resource.dimenOf
import io.reactivex.Observable

class PopularPersonalUpdateActivity : RgGenericActivity<TypeNeo>() {

    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup

    private var refreshLayout: PullRefreshLayout<TypeNeo>? = null

    override fun initStatusBar() {
        super.initStatusBar()
        ViewHelper.adjustForStatusBar(layContainer)
    }

    override fun initViews() {
        super.initViews();

        recyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(self()) {
            // Each page tags only its UgcMessage items with the section read parameter. Other item
            // types pass through unchanged.
            override fun requestPage(loadMoreKey: Any?): Observable<TypeNeoListResponse> = UpdateApi.listPopular(loadMoreKey)
                    .doOnNext { resp ->
                        // target type is `UGC` feed item only
                        resp.data.mapNotNull { it as? UgcMessage }
                                .forEach { it.addReadExtraParam(sSectionReadExtraParams) }
                    }
        }
        adapter = PopularAdapter()
        recyclerView.adapter = adapter
        refreshLayout = PullRefreshLayout<TypeNeo>(self()).also {
            it.setRecyclerView(recyclerView)
        }
        layContainer.addView(refreshLayout)
        // The first page is fetched through loadMore(), not through a pull-to-refresh.
        loadMore()
    }

    /**
     * Reuses the peep post layout, which supplies lay_container.
     */
    override fun layoutRes() = R.layout.activity_peep_post

    class PopularAdapter : FeedAdapter() {
        override fun itemSpacing() = context().dimenOf(2131165392)
    }

    /**
     * One read-only map is shared by every tagged item on every page.
     */
    companion object {
        private val sSectionReadExtraParams = mapOf<String, Any>(
                "personalUpdateSection" to true
        )
    }
}
