/*
 * Shows a paged feed of popular personal updates inside a pull-to-refresh layout, using the same
 * screen layout as PeepPostActivity. Every page from listPopular passes through doOnNext before
 * the recycler gets it. There, each UGC message gets the section read parameter added, and items
 * of other types are left as they are. The first page is loaded with loadNextPage instead of
 * starting a refresh.
 */
package com.weltatix.jike.bu.personalupdate.ui

import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import app.feed.ui.FeedAdapter
import app.util.StatusBarUtils
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import app.api.PersonalUpdateRequests as UpdateApi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.belvinor.android.sdk.ktx.resource.dimenOf
import io.reactivex.Observable

class PopularPersonalUpdateActivity : RgGenericActivity<TypeNeo>() {

    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup

    /**
     * Assigned once in initViews; it stays null until then.
     */
    private var refreshLayout: PullRefreshLayout<TypeNeo>? = null

    override fun initWindow() {
        ButterKnife.bind(this)
        super.initWindow()
        StatusBarUtils.applyTopMargin(layContainer)
    }

    override fun initViews() {
        super.initViews();

        activityRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(this@PopularPersonalUpdateActivity) {
            // The key from the previous response selects the next page of popular updates.
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> = UpdateApi.listPopular(loadMoreKey)
                    .doOnNext { resp ->
                        // target type is `UGC` feed item only
                        resp.data.mapNotNull { it as? UgcMessage }
                                .forEach { it.addReadExtraParam(sSectionReadExtraParams) }
                    }
        }
        activityAdapter = PopularAdapter()
        // The adapter is set before the refresh layout wraps the recycler, so it is already
        // present when the layout takes over the recycler view.
        activityRecyclerView.setAdapter(activityAdapter)
        refreshLayout = PullRefreshLayout<TypeNeo>(this).also {
            it.setRecyclerView(activityRecyclerView)
        }
        layContainer.addView(refreshLayout)
        // Loads the first page directly, without a refresh.
        loadNextPage()
    }

    override fun getLayoutResId() = R.layout.activity_peep_post

    class PopularAdapter : FeedAdapter() {
        /**
         * The margin comes from the dimension resource with this id, looked up through the
         * adapter's context.
         */
        override fun getItemMargin() = context.dimenOf(2131165392)
    }

    companion object {
        /**
         * Shared by all instances; the value true goes under the personalUpdateSection key.
         */
        private val sSectionReadExtraParams = mapOf<String, Any>(
                "personalUpdateSection" to true
        )
    }
}
