/*
 * Lists one user's posts on their profile page, paging through PersonalUpdateApi by a load key,
 * with a header showing like and highlight totals. handleIntent reads the arguments set by
 * newInstance and decides ownership. initView then builds the stats view, which the adapter adds
 * or removes as a header once data loads. The fragment listens on the event bus from onCreate to
 * onDestroy, so for the owner a successful load event reloads the list and a new post goes to the
 * top. The empty state and number formatting also depend on ownership.
 */
package com.weltatix.jike.business.personal.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.PostListAdapter
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder
import com.weltatix.jike.business.personalupdate.create.PostCreator
import com.weltatix.jike.business.personalupdate.event.UpdateEvent
import com.weltatix.jike.core.callback.ActionCallback
import com.weltatix.jike.core.callback.BundleCallback
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.StatsCount
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.event.app.LoadEvent
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.bus.EventBusHelper
import com.weltatix.jike.helper.EmptyStateViews
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.model.api.PersonalUpdateApi
import com.weltatix.jike.ui.adapter.JAdapter
import com.weltatix.jike.ui.fragment.JListFragment
import com.weltatix.jike.view.JRecyclerView
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.RefreshLayout
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.support.v4.withArguments
import java.math.RoundingMode
import java.text.DecimalFormat

class PersonalPostFragment : JListFragment<RefreshLayout<*>>() {

    private var username: String? = null
    private var statsCount: StatsCount? = null
    private var isOwner: Boolean = false

    /**
     * Built in initStatsView, but attached to the list only by the adapter's onDataLoaded.
     */
    private lateinit var statsCountView: View

    private val thousandFormat = DecimalFormat("#######.0'k'")
    private val millionFormat = DecimalFormat("####.0'm'")


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventBusHelper.register(this)
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)

        readArguments(BundleCallback<Bundle> {
            username = it.getString("username")
            statsCount = it.getParcelable("stats_count")
            // Ownership is decided from the username argument, and every ownership-dependent
            // branch in this class reads this flag.
            isOwner = AccountManager.instance().isCurrentUser(username)
        })
    }

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)

        // Rounding must be set before initStatsView formats counts; with truncation 1999 shows as
        // 1.9k rather than 2.0k.
        thousandFormat.roundingMode = RoundingMode.DOWN
        millionFormat.roundingMode = RoundingMode.DOWN

        initStatsView()
    }

    private fun initStatsView() {
        statsCountView = ViewInflater.inflate(activity(), R.layout.layout_personal_page_praise, mRecyclerView)
        // With no stats argument, the inflated view keeps its layout defaults and onDataLoaded
        // never attaches it.
        statsCount?.let {
            val tvLikeCount = ViewFinder.find(statsCountView, R.id.tv_like_count) as TextView
            val tvSelectedCount = ViewFinder.find(statsCountView, R.id.tv_selected_count) as TextView

            tvLikeCount.text = if (it.liked == 0) {
                "还没有人赞过"
            } else {
                String.format("动态获得 %s 次赞", formatCount(it.liked, isOwner))
            }

            if (it.highlightedPersonalUpdates != 0) {
                tvSelectedCount.text = String.format("获得 %s 次精选", formatCount(it.highlightedPersonalUpdates, isOwner))
            } else {
                tvSelectedCount.visibility = View.GONE
            }
        }
    }

    override fun createRecyclerView(): JRecyclerView<*> {
        mRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(activity()) {
            override fun fetchData(loadKey: Any?): Observable<TypeNeoListResponse> {
                // The key comes from LoadMoreKeyRecyclerView and is passed through unchanged
                // together with the profile's username.
                return PersonalUpdateApi.single(username, loadKey)
            }

            override fun getErrorMarginTop(): Int {
                return ResourceUtils.dimen(R.dimen.error_margin_top_with_header)
            }

        }
        return mRecyclerView
    }

    override fun createRefreshLayout(): RefreshLayout<*>? {
        return null
    }

    override fun createAdapter(): JAdapter<*, *> {
        mAdapter = object : PostListAdapter() {
            override fun useEmptyView(): Boolean {
                return true
            }

            override fun createEmptyView(container: ViewGroup): View {
                // Owners get a prompt whose action opens the post creator; other visitors get a
                // plain message.
                return if (isOwner) {
                    EmptyStateViews.createActionView(container, R.drawable.placeholder_profile_startpost,
                            "找到志趣相投的朋友", "发布一条动态", R.drawable.ic_common_subscribe_follow,
                            ActionCallback { PostCreator.start(activity(), null) })
                } else {
                    EmptyStateViews.createMessageView(container, getString(R.string.empty_other_personal_page), 100, R.drawable.placeholder_no_activity)
                }
            }

            override fun onDataLoaded() {
                // This is sampled before super.onDataLoaded(), so it reflects whether a header
                // existed before this load was handled. The first non-empty page adds the stats
                // header, and later pages see hasHeaders() as true and skip it.
                val loadHeader = !hasHeaders()
                super.onDataLoaded()
                if (statsCount == null) {
                    return
                }

                // An empty list with nothing more to load removes the header at index 0, leaving
                // only the empty view.
                if (dataList().isEmpty()) {
                    if (isLoadFinished()) {
                        removeHeader(0)
                    }
                } else {
                    if (loadHeader) {
                        addHeader(FeedViewHolder(statsCountView, mAdapter as ViewHolderHost<*>))
                    }

                }
            }
        }
        return mAdapter
    }

    @Subscribe
    fun onEvent(event: LoadEvent) {
        // Only the owner's list reloads, and only after a successful load event.
        if (event.success && isOwner) {
            reload()
        }
    }

    @Subscribe
    fun onEvent(event: UpdateEvent) {
        if (isOwner) {
            // Position 0 puts the newly created post above the existing ones.
            mAdapter.insert(0, event.update)
        }
    }


    // The owner sees exact counts up to a million, others are abbreviated from a thousand on
    private fun formatCount(count: Int, isSelf: Boolean): String {
        // Negative counts print as a mask. For the owner, 2,500,000 takes the thousand branch and
        // prints 2500.0k; for anyone else it prints 2.5m, and 1234 prints 1.2k.
        return if (count < 0) {
            "***"
        } else if (isSelf) {
            if (count < 1000000) count.toString() else {
                thousandFormat.format(count / 1000.0)
            }
        } else if (count < 1000) count.toString() else if (count < 1000000) {
            thousandFormat.format(count / 1000.0)
        } else {
            millionFormat.format(count / 1000000.0)
        }
    }


    override fun refreshEnabled(): Boolean {
        return false
    }

    override fun autoLoad(): Boolean {
        return true
    }

    override fun trackParams(): Map<String, Any> {
        // Analytics parameters record ownership and use the username as the extra id.
        return Analytics.extractParams("is_owner", isOwner, "extra_id", username)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This pairs with the registration in onCreate, so events stop reaching the fragment once
        // it is destroyed.
        EventBusHelper.unregister(this)
    }

    companion object {

        /**
         * These keys must match the ones read in handleIntent; the StatsCount is stored and read
         * back as a Parcelable.
         */
        fun newInstance(username: String, statsCount: StatsCount): PersonalPostFragment {
            return PersonalPostFragment().withArguments(
                    "username" to username,
                    "stats_count" to statsCount
            )
        }
    }
}
