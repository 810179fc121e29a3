/*
 * A pull-to-refresh list of system notifications, paged by key through
 * NotificationApi.systemNotifications. A response to the first-page request clears the system
 * unread counter held by NotificationComponent, while load-more responses leave it alone. The
 * fragment also supplies the NOTIFICATIONS_SYSTEM tracking page, a localized title, and an empty
 * state with a drawable and a title string.
 */
package com.weltatix.jike.business.notification.ui

import adapter.HolderAdapter
import android.view.ViewGroup
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification
import com.weltatix.jike.library.data.server.response.SystemNotificationListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import component.NotificationComponent
import list.RefreshListFragment
import notification.NotificationApi
import service.Services
import viewholder.SystemNotificationViewHolder

class NotificationsSystemFragment : RefreshListFragment<PullRefreshLayout<SystemNotification>>() {

    override fun getTrackType(): PageName {
        return PageName.NOTIFICATIONS_SYSTEM
    }

    override fun title(): String {
        val title = getString(R.string.activity_title_system_notification)
        return title
    }

    override fun createRefreshLayout(): PullRefreshLayout<SystemNotification> {
        return PullRefreshLayout(context)
    }

    override fun createRecyclerView(): LoadMoreKeyRecyclerView<SystemNotification, SystemNotificationListResponse> {
        // requireContext throws if the fragment is not attached, so the recycler view can be
        // created only while the fragment is attached to a context.
        return object : LoadMoreKeyRecyclerView<SystemNotification, SystemNotificationListResponse>(requireContext()) {
            override fun requestPage(firstPageKey: Any?): lv.w_2<SystemNotificationListResponse> {
                // The lambda given to H receives the response together with the key that was
                // requested, so reportEmptyResponse can tell a first-page load from a load-more.
                return NotificationApi.systemNotifications(firstPageKey).H { reportEmptyResponse(firstPageKey, it) }
            }

            private fun reportEmptyResponse(firstPageKey: Any?, res: SystemNotificationListResponse) {
                // Only a request with a null key clears the unread counter. This happens whatever
                // the response contains, including an empty list.
                if (firstPageKey == null) {
                    Services.get(NotificationComponent::class).systemUnread().clear()
                }
            }
        }
    }

    override fun createAdapter(): HolderAdapter<SystemNotificationViewHolder, SystemNotification> {
        return SystemNotificationAdapter(SystemNotificationViewHolder::class.java)
    }

    override fun emptyPlaceholder(): IntArray {
        return intArrayOf(R.drawable.placeholder_no_notification, R.string.system_notification_empty_title)
    }

    /**
     * Each holder is built from the parent ViewGroup and receives this adapter, without inflating
     * a layout here.
     */
    class SystemNotificationAdapter(cls: Class<SystemNotificationViewHolder>) : HolderAdapter<SystemNotificationViewHolder, SystemNotification>(cls) {
        override fun createHolder(parent: ViewGroup): SystemNotificationViewHolder {
            return SystemNotificationViewHolder(parent, this)
        }
    }
}
