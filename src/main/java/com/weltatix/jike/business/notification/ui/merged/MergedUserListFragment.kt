/*
 * Lists the users merged into one notification and pages them from the repository by load-more
 * key. onHandleIntent reads the id extra into targetId, and every page request sends that id along
 * with the key, so the intent must be handled before the first load. Any response may also change
 * the host activity's title.
 */
package com.weltatix.jike.business.notification.ui.merged

import adapter.BaseLoadMoreAdapter
import android.content.Intent
import app.notification3.NotificationRepository
import app.ui.holder2.ItemExposureHolder
import app.userlist2.UserItemDelegate
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import page.PagedListBase

class MergedUserListFragment : PagedListBase<PullRefreshLayout<Notification>>() {
    /**
     * Stays empty when the intent has no id extra; page requests are then sent with an empty id.
     */
    private var targetId = ""

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        targetId = intent.getStringExtra("id") ?: ""
    }

    override fun createRefreshLayout(): PullRefreshLayout<Notification> {
        return PullRefreshLayout(requireContext())
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        // UserItemDelegate is the adapter, so each row is a User item from listMergedUsers.
        return UserItemDelegate()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<User, ListResponse<User>>(requireContext()) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out ListResponse<User>> {
                // doOnNext runs for every page that is emitted, so a later page that carries a
                // title replaces the title set by an earlier one.
                return NotificationRepository.instance.listMergedUsers(targetId, loadMoreKey)
                        .doOnNext {
                            // the response may carry a title for the host screen
                            it.title?.run { this@MergedUserListFragment.updateTitle(this) }
                        }
            }
        }
    }

    private fun updateTitle(title: String) {
        // findHostActivity may return null; the title is then left unchanged.
        RgFragHubActivity.findHostActivity(this)?.title = title
    }
}
