package com.weltatix.jike.bu.personalupdate.ui

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.FeedAdapter
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.network.api.UpdateApi
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import io.belvinor.android.sdk.ktx.resource.colorOf
import io.reactivex.Observable

/**
 * 路人动态
 */
class PeepPostActivity : RgGenericActivity<TypeNeo>() {

    @BindView(R.id.lay_container)
    lateinit var mLayContainer: ViewGroup

    private lateinit var mUsername: String

    override fun initStatusBar() {
        super.initStatusBar()
        ViewHelper.adjustForStatusBar(mLayContainer)
    }

    override fun initViews() {
        super.initViews()
        // The header is built only after the profile arrives, and the request is tied to the
        // activity lifecycle. toolbar!! expects the toolbar to exist by then.
        RxUtils.bindLifecycle(
                AccountApi.getProfile(mUsername)
                        .map {
                            it.user.apply {
                                // This ref is set on the user before it reaches the header and its
                                // follow button.
                                ref = "CAMPAIGN_PEEP_POST_TOP"
                            }
                        },
                self()
        ).subscribe { PeepPostHeaderPresenter(toolbar!!, it) { onBackPressed() } }
        val refreshLayout = PullRefreshLayout<TypeNeo>(this)
        recyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(this) {
            override fun requestPage(loadMoreKey: Any?): Observable<TypeNeoListResponse> =
                    UpdateApi.listPeepPosts(mUsername, loadMoreKey)
        }
        // The list is wired into the refresh layout and given its adapter before startRefresh, so
        // the first page has somewhere to go.
        refreshLayout.setRecyclerView(recyclerView)
        mLayContainer.addView(refreshLayout)
        adapter = PeepPostAdapter()
        recyclerView.adapter = adapter
        refreshLayout.startRefresh()

    }

    override fun layoutRes() = R.layout.activity_peep_post

    /**
     * A missing username becomes "", so the lateinit field is always assigned here. It returns
     * false for an empty name.
     */
    override fun parseIntent(intent: Intent): Boolean {
        mUsername = Navigator.parseUsername(intent) ?: ""
        return !TextUtils.isEmpty(mUsername)
    }

    override fun initToolbar(toolbar: Toolbar) {
        // Tapping the toolbar reloads the list.
        toolbar.setOnClickListener { refresh(null) }
        ViewHelper.adjustToolbar(toolbar)
        toolbar.I(0, 0)
        toolbar.setBackgroundColor(colorOf(R.color.bg_feed_browser))
    }

    class PeepPostAdapter : FeedAdapter() {
        /**
         * Feed items here are shown without their extra info.
         */
        override fun showExtraInfo() = false

    }
}
