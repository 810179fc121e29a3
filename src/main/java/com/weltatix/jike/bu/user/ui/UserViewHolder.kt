/*
 * Shows a User row and records a user-content click only when the row sits on the notifications
 * like-list page.
 */
package com.weltatix.jike.bu.user.ui

import com.weltatix.jike.R
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.ralrero.jike.proto.PageName
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.user.User
import app.page.PageNameResolver
import app.page.trackUserContentClick

open class UserViewHolder(itemView: View, host: RecyclerHost<*>) : AbsUserViewHolder<User>(itemView, host) {
    @BindView(R.id.ivMute)
    @JvmField
    var ivMute: ImageView? = null

    override fun onItemTapped(item: User) {
        // The page is resolved from the view hierarchy, so this works only after the item view is
        // attached under a page.
        if (PageNameResolver.pageNameFromView(itemView) == PageName.NOTIFICATIONS_LIKE_LIST) {
            item.trackUserContentClick()
        }
    }
}
