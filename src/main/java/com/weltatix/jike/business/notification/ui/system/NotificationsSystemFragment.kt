package com.weltatix.jike.business.notification.ui.system

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import app.bootstrap2.AppServices
import app.notification3.NotificationRepository
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification
import com.weltatix.jike.library.data.server.response.SystemNotificationListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import notification.SystemNotificationHolder
import page.PagedListBase

/**
 * Shows system notifications with paging and pull-to-refresh, and sets a page name, a title and an
 * empty-state illustration. Each page comes from listSystemNotifications with the current
 * load-more key. When the first page, the one with a null key, arrives, the system unread counter
 * is told to refresh. The adapter builds one SystemNotificationHolder per row from the parent
 * view.
 */
class NotificationsSystemFragment : PagedListBase<PullRefreshLayout<SystemNotification>>() {
    /**
     * Read once when the fragment is created; the same counter then serves every first-page load.
     */
    private val notificationService = AppServices.systemUnreadCounter

    /**
     * Declares a narrower return type than RgRecyclerView, which Kotlin allows for an override.
     */
    override fun createRecyclerView(): LoadMoreKeyRecyclerView<SystemNotification, SystemNotificationListResponse> {
        return object : LoadMoreKeyRecyclerView<SystemNotification, SystemNotificationListResponse>(requireContext()) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<SystemNotificationListResponse> {
                return NotificationRepository.instance.listSystemNotifications(loadMoreKey)
                        .doOnNext {
                            // only the first page refreshes the unread count
                            if (loadMoreKey == null) {
                                // Runs inside doOnNext, so it fires as the first page is emitted,
                                // before downstream subscribers receive it. A request with a null
                                // key triggers it; a request with any non-null key does not.
                                notificationService.refreshUnreadCount()
                            }
                        }
            }
        }
    }

    override fun createRefreshLayout(): PullRefreshLayout<SystemNotification> {
        return PullRefreshLayout(context)
    }

    override fun defaultPageName(): PageName {
        return PageName.NOTIFICATIONS_SYSTEM
    }

    override fun getPageTitle(): String {
        return getString(R.string.activity_title_system_notification)
    }

    /**
     * Also narrows the return type, here to an adapter typed by SystemNotificationHolder and
     * SystemNotification.
     */
    override fun createAdapter(): BaseLoadMoreAdapter<SystemNotificationHolder, SystemNotification> {
        return SystemNotificationAdapter(SystemNotificationHolder::class.java)
    }

    override fun emptyTipRes(): IntArray {
        // Puts the image first and the text second, the same order that the avatar greet list's
        // empty tip uses.
        return intArrayOf(R.drawable.illustration_general_placeholder_no_notification,
                R.string.system_notification_empty_title)
    }


    class SystemNotificationAdapter(viewHolderType: Class<SystemNotificationHolder>) : BaseLoadMoreAdapter<SystemNotificationHolder, SystemNotification>(viewHolderType) {

        override fun createItemViewHolder(parent: ViewGroup): SystemNotificationHolder {
            // Passes the parent view itself rather than an inflated item view, so the holder
            // builds its own layout.
            return SystemNotificationHolder(parent, this)
        }
    }

}
