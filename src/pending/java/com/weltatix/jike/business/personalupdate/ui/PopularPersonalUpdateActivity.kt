/*
 * Shows a pull-to-refresh feed of popular personal updates. setupView builds a keyed load-more
 * list backed by RxPersonalUpdate.listPopular, gives it a feed adapter with extra info turned off,
 * and wraps it in a PullRefreshLayout added to layContainer. In each response page, the lambda
 * passed to .b tags the Message items with this section's extra params. Refresh goes through the
 * layout's startRefresh.
 */
package com.weltatix.jike.business.personalupdate.ui

import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.BaseFeedAdapter
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.model.api.RxPersonalUpdate
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.hide
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout

class PopularPersonalUpdateActivity : RgGenericActivity<TypeNeo>() {

    /**
     * Null until setupView runs, so refresh does nothing before then.
     */
    private var refreshLayout: PullRefreshLayout<TypeNeo>? = null

    @BindView
    lateinit var layContainer: ViewGroup

    override fun getPageName() = "PERSONAL_UPDATE_SECTION"

    override fun setupView() {
        super.setupView()
        recyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(activity()) {
            // lastKey goes to listPopular for paging; only Message items are tagged, and other
            // TypeNeo types are left as they are.
            override fun requestData(lastKey: Any?) = RxPersonalUpdate.listPopular(lastKey)
                    .b { response ->
                        response.data.filterIsInstance<Message>()
                                .forEach { it.addReadExtraParam(extraParams) }
                    }
        }
        adapter = PopularUpdateAdapter()
        recyclerView.adapter = adapter

        // Built after recyclerView and adapter exist, since setRecyclerView takes the finished
        // list.
        refreshLayout = PullRefreshLayout<TypeNeo>(activity()).apply {
            setRecyclerView(recyclerView)
            layContainer.addView(this)
        }
        // refreshLayout is set by now, so this starts the first load.
        refresh()
    }

    override fun refresh() {
        refreshLayout?.startRefresh()
    }

    override fun hideContainer() {
        super.hideContainer()
        // Also hides the layContainer that holds the refresh layout and list.
        layContainer.hide()
    }

    override fun getLayoutId() = R.layout.layout_container_with_action_bar

    class PopularUpdateAdapter : BaseFeedAdapter() {

        override fun showExtraInfo() = false
    }

    companion object {
        /**
         * One shared map, added to every Message through addReadExtraParam.
         */
        private val extraParams = mapOf<String, Any>("personalUpdateSection" to true)
    }
}
