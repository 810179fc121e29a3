/*
 * Shows a paged, pull-to-refresh list of users whose endpoint, extra query parameters and page
 * name all come from the fragment arguments. onHandleIntent fills apiUrl, urlExtraParams and
 * pageName, and the load-more delegate then sends apiUrl, the paging key, getUserId() and the
 * extra parameters to UserApi2.listUsersByUrl for every page. Each row is a FollowUserHolder
 * subclass. A UserLogin event received by the adapter updates the matching user's muting flag and
 * redraws that row. Subclasses scope the list to one user by overriding getUserId, which also
 * turns on page detail info.
 */
package com.weltatix.jike.bu.user.ui

import app.account2.AccountHelper
import adapter.BaseLoadMoreAdapter
import adapter.ViewHolderAdapter
import app.feed.card.FollowUserHolder
import app.feed.card.UserCardHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.api.UserApi2
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.recyclerview.JvmHelper
import com.weltatix.jike.view.widget.recyclerview.LoadMoreDelegate
import app.ui.holder2.ItemExposureHolder
import app.util.ViewUtils
import app.user3.UserLogin
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase
import app.page.ContentInfo

open class UserListFragment : PagedListBase<PullRefreshLayout<*>>() {

    protected override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return UserListAdapter()
    }

    override fun onHandleIntent(intent: Intent) {
        // The url argument is required, and a missing one throws here, so apiUrl is always set
        // before loadMore or bindItem read it.
        apiUrl = arguments?.getString("url") ?: throw IllegalArgumentException("Invalid api url")
        urlExtraParams = arguments?.getBundle("urlListApiExtraParams")
        // With no arguments, pageName stays null and defaultPageName falls back to the parent. A
        // missing key still yields Bundle's default Int, which is passed to forNumber.
        pageName =
                arguments?.getInt("pageNameValue")
                    ?.let(PageName::forNumber)
    }

    override fun createRefreshLayout(): PullRefreshLayout<User> {
        return PullRefreshLayout(context)
    }

    override fun defaultPageName(): PageName {
        return pageName ?: super.defaultPageName()
    }

    override fun getPageDetailInfo(): ContentInfo? {
        // Detail info exists only when a subclass supplies a user id; with the base null id it is
        // null.
        return getUserId()?.let { ContentInfo.create(it, ContentType.USER) }
    }

    protected override fun createRecyclerView(): RgRecyclerView<*> {
        return JvmHelper.createLoadMore(
            object : LoadMoreDelegate<User>(context) {
                // Only the paging key changes between pages; the url, user id and extra params
                // stay the same and the key is forwarded unchanged.
                override fun loadMore(loadMoreKey: Any?) =
                    UserApi2.listUsersByUrl(apiUrl, loadMoreKey, getUserId(), urlExtraParams)
            }
        )
    }

    /**
     * Assigned in onHandleIntent and read by every page request and by the mute-icon check in
     * bindItem.
     */
    protected lateinit var apiUrl: String
    /**
     * The base returns null, so requests carry no user id, page info is null and the mute icon is
     * never shown.
     */
    protected open fun getUserId(): String? {
        return null
    }

    private var urlExtraParams: Bundle? = null
    private var pageName: PageName? = null

    inner class UserListAdapter : ViewHolderAdapter<UserCardHolder, User>(UserCardHolder::class.java) {
        override fun createItemViewHolder(parent: ViewGroup): UserCardHolder {
            return UserListViewHolder(ViewUtils.inflateView(parent.context, R.layout.item_user, parent))
        }

        @Subscribe
        fun onEvent(event: UserLogin) {
            // Only the first user whose id equals event.username is updated; no match does
            // nothing. indexOf gives the data index, and dataIndexToPosition maps it to the
            // adapter position that gets refreshed.
            data.find { it.id() == event.username }?.let {
                it.muting = event.flagged
                notifyItemChanged(dataIndexToPosition(indexOf(it)))
            }
        }

        inner class UserListViewHolder(itemView: View) : FollowUserHolder(itemView, this@UserListAdapter) {
            override fun bindItem(oldItem: User?, newItem: User, position: Int) {
                super.bindItem(oldItem, newItem, position)
                // 只有查看自己的关注列表时才显示静音标记
                if (AccountHelper.instance.isMyId(getUserId()) &&
                    apiUrl == "/userRelation/getFollowingList") {
                    // Visibility changes only in the own-following-list case; otherwise the
                    // holder's current state is left as it is.
                    muteIcon.visibility = if (newItem.muting) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
