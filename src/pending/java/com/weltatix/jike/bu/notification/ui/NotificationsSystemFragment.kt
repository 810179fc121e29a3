/*
 * Lists system notifications from SystemNotificationApi in a paging, pull-to-refresh list, with
 * one SystemNotificationViewHolder per row. Each page request passes the previous page's key to
 * the API. The result also goes to notifyEmptyLoad, which resets the shared Toaster when the first
 * page loads. The fragment gives its base class an icon and tip text resource pair through
 * getEmptyResIds.
 */
package com.weltatix.jike.bu.notification.ui

import android.view.ViewGroup
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.notification.ui.viewholder.SystemNotificationViewHolder
import com.weltatix.jike.business.notice.Toaster
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification
import com.weltatix.jike.library.data.server.response.SystemNotificationListResponse
import com.weltatix.jike.network.api.SystemNotificationApi
import com.weltatix.jike.library.adapter.RgAdapter
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import h.b.w

class NotificationsSystemFragment : RgListFragment<PullRefreshLayout<SystemNotification>>() {

    override fun getTitle(): String {
        return getString(R.string.activity_title_system_notification)
    }

    override fun pageName(): PageName {
        return PageName.NOTIFICATIONS_SYSTEM
    }

    override fun getEmptyResIds(): IntArray {
        // The drawable comes first and the string second.
        return intArrayOf(R.drawable.ic_empty_system_msg, R.string.tip_empty_system_message)
    }

    override fun createAdapter(): RgAdapter<SystemNotificationViewHolder, SystemNotification> {
        return SystemNotificationAdapter(SystemNotificationViewHolder::class.java)
    }

    override fun createRecyclerView(): LoadMoreKeyRecyclerView<SystemNotification, SystemNotificationListResponse> {
        return object : LoadMoreKeyRecyclerView<SystemNotification, SystemNotificationListResponse>(context!!) {
            override fun requestPage(key: Any?): w<SystemNotificationListResponse> {
                // The lambda gets the same key as the request, so notifyEmptyLoad can tell the
                // first page, which has a null key, from later ones.
                return SystemNotificationApi.systemNotifications(key).I { notifyEmptyLoad(key, it) }
            }
        }
    }

    /**
     * Decides on the key alone and never reads the response, so a first page that has items also
     * resets the Toaster.
     */
    private fun notifyEmptyLoad(key: Any?, response: SystemNotificationListResponse) {
        // only when the first page is loaded
        if (null == key) {
            Toaster.instance().reset()
        }
    }

    override fun createRefreshLayout(): PullRefreshLayout<SystemNotification> {
        return PullRefreshLayout(context)
    }

    class SystemNotificationAdapter(c: Class<SystemNotificationViewHolder>) : RgAdapter<SystemNotificationViewHolder, SystemNotification>(c) {

        override fun createViewHolder(parent: ViewGroup): SystemNotificationViewHolder {
            // The holder gets the parent itself rather than an inflated view, plus a reference to
            // this adapter.
            return SystemNotificationViewHolder(parent, this)
        }
    }
}
