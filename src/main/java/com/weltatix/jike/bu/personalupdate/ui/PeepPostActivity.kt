/*
 * Shows one user's feed of posts, chosen by a username taken from the launching Intent.
 * isValidIntent stores that username, and initViews uses it twice: to load the profile that fills
 * the toolbar header, and to request each page of posts. The list is a key-paged recycler view
 * inside a pull-to-refresh layout, which starts refreshing once it is attached. PeepPostAdapter
 * shows the feed items without their recommendation subtitle.
 */
package com.weltatix.jike.bu.personalupdate.ui

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import app.core.UgcStyleType
import app.feed.ui.FeedAdapter
import app.util.StatusBarUtils
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.global.Navigator
import app.api.AccountApi
import app.api.PersonalUpdateRequests as UpdateApi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.rxlifecycle.bindObservable
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.belvinor.android.sdk.ktx.resource.colorOf
import io.reactivex.Observable

/**
 * 路人动态
 */
class PeepPostActivity : RgGenericActivity<TypeNeo>() {

    @BindView(R.id.lay_container)
    lateinit var mLayContainer: ViewGroup

    /**
     * Assigned only in isValidIntent. initViews reads it, so isValidIntent must run first, or the
     * lateinit property throws when read.
     */
    private lateinit var mUsername: String

    override fun initWindow() {
        // Binding has to happen before mLayContainer is used below, because the property is
        // lateinit and only ButterKnife fills it.
        ButterKnife.bind(this)
        super.initWindow()
        StatusBarUtils.applyTopMargin(mLayContainer)
    }

    override fun initViews() {
        super.initViews()
        // The profile's user is tagged with a ref value before the header is built, so that user
        // object carries this page's ref into the follow controls inside PeepPostHeaderPresenter.
        // The header is inflated into the toolbar, and its back button calls onBackPressed.
        AccountApi.getProfile(mUsername)
                        .map {
                            it.user.apply {
                                ref = "CAMPAIGN_PEEP_POST_TOP"
                            }
                        }.bindObservable(this).subscribe({ PeepPostHeaderPresenter(toolbar!!, it) { onBackPressed() } }, { })
        val refreshLayout = PullRefreshLayout<TypeNeo>(this)
        // Each page request sends the username and the key returned for the previous page; the
        // first request passes whatever key the recycler starts with.
        activityRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(this@PeepPostActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> =
                    UpdateApi.listPeepPosts(mUsername, loadMoreKey)
        }
        refreshLayout.setRecyclerView(activityRecyclerView)
        mLayContainer.addView(refreshLayout)
        activityAdapter = PeepPostAdapter()
        activityRecyclerView.setAdapter(activityAdapter)
        // Called only after the adapter and the container are set up, so the first page has
        // somewhere to go.
        refreshLayout.startRefresh()

    }

    override fun getLayoutResId() = R.layout.activity_peep_post

    override fun isValidIntent(intent: Intent): Boolean {
        mUsername = Navigator.parseUsername(intent) ?: ""
        // A missing username is turned into an empty string, so a null and an empty value both
        // make the Intent invalid.
        return !TextUtils.isEmpty(mUsername)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        // Tapping anywhere on the toolbar calls refreshList(null) to reload the list.
        toolbar.setOnClickListener { refreshList(null) }
        StatusBarUtils.applyToolbarInset(toolbar)
        // Zero content insets let the inflated header fill the toolbar's full width.
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setBackgroundColor(colorOf(R.color.bg_feed_browser))
    }

    /**
     * Feed items here are shown without their extra info (the recommendation subtitle).
     */
    class PeepPostAdapter : FeedAdapter(noExtraInfo, noExtraInfo)

    companion object {
        /**
         * Built once and shared by every PeepPostAdapter; copy leaves UgcStyleType.default itself
         * unchanged.
         */
        private val noExtraInfo = UgcStyleType.default.copy(showRecommendSubtitle = false)
    }
}
