/*
 * Shows one user's peep-post feed with a profile header over the toolbar. parseIntent stores the
 * username in mUsername, and the later steps all depend on it: the profile request, every page
 * request and the extra params. So parseIntent must run before initContent. initContent requests
 * the profile and builds the header from it. It then builds a key-paged list inside a
 * pull-to-refresh layout and starts the first load.
 */
package com.weltatix.jike.business.personalupdate.ui

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.RgViewHolder
import com.weltatix.jike.business.feed.ui.BaseFeedAdapter
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.colorOf
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.model.api.RxPersonalUpdate
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.adapter.RgAdapter
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout

class PeepPostActivity : RgGenericActivity<TypeNeo>() {

    @BindView(R.id.lay_container)
    lateinit var mLayContainer: ViewGroup

    private lateinit var mUsername: String

    override fun parseIntent(intent: Intent): Boolean {
        // A missing extra falls back to an empty name, so the lateinit field is always set and the
        // check below returns false.
        mUsername = Navigator.getExtraId(intent) ?: ""
        return !TextUtils.isEmpty(mUsername)
    }

    override fun getPageName() = "PEEP_POST"

    override fun getLayoutId() = R.layout.layout_container_with_action_bar

    override fun setupToolbar(toolbar: Toolbar) {
        // Tapping anywhere on the toolbar jumps the feed back to its first item.
        toolbar.setOnClickListener {
            scrollToTop(null)
        }
        ViewUtils.adjustToolbar(toolbar)
        toolbar.b(0, 0)
        toolbar.setBackgroundColor(colorOf(this, R.color.jike_peep_post_header_background))
    }

    override fun initContent() {
        super.initContent()
        // header
        AccountApi.getUserProfile(mUsername)
                .g { it.user.apply { ref = "CAMPAIGN_PEEP_POST_TOP" } }
                .e { PeepPostHeaderPresenter(mToolbar!!, it) { onBackPressed() } }
        // timeline
        mRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(this@PeepPostActivity) {
            // Each page is requested by username plus the load-more key the list passes in, so
            // paging continues from where the previous response ended.
            override fun loadByKey(loadMoreKey: Any?) = RxPersonalUpdate.listPeepPostFeed(mUsername, loadMoreKey)
        }
        val lay = PullRefreshLayout<TypeNeo>(this)
        lay.setRecyclerView(mRecyclerView)
        mLayContainer.addView(lay)
        mAdapter = object : BaseFeedAdapter() {
            override fun isRefreshable(): Boolean {
                return false
            }
        }
        // The adapter is set before startRefresh so that the first page has an adapter to fill.
        mRecyclerView.setAdapter(mAdapter as RgAdapter<out RgViewHolder<TypeNeo>, TypeNeo>)
        // Triggers the first feed load through the refresh layout instead of waiting for a user
        // pull.
        lay.startRefresh()
    }

    override fun resetContent() {
        super.resetContent()
        ViewUtils.adjustContainer(mLayContainer)
    }

    /**
     * Reports the username under extra_id.
     */
    override fun getExtraParams(): Map<String, Any?>? = mapOf(Pair("extra_id", mUsername))
}
