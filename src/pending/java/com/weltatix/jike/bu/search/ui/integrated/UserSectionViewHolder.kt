/*
 * Binds a ListUser as a row of exactly four equal-weight slots. When the item changes, the
 * container is cleared and rebuilt. The first min(count, 4) slots get an inflated avatar-and-name
 * view, and the rest get Space views, so two users fill two of the four quarters. Each user view
 * loads the avatar, shows a highlighted, shortened name and records a show. A click opens the user
 * page and then calls onUserClick, an empty hook that subclasses can override.
 */
package com.weltatix.jike.bu.search.ui.integrated

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.app.common.holder.BaseViewHolder
import com.weltatix.jike.app.search.option.TopicTextFormatter
import com.weltatix.jike.core.util.GlobalContext
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.ListUser
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.helper.ContentUtils
import com.weltatix.jike.image.loader.AvatarLoader
import com.weltatix.jike.image.loader.ImageOptions
import com.weltatix.jike.util.CountFormatter
import f.g.a.c.a

open class UserSectionViewHolder(itemView: View, host: ViewHolderHost<*>) : BaseViewHolder<ListUser>(itemView, host) {
    @BindView(R.id.layContainer)
    lateinit var layContainer: ViewGroup

    override fun updateView(user: ListUser?, newItem: ListUser, i: Int) {
        // An equal item skips the rebuild, which avoids inflating the views again and recording
        // the show events a second time.
        if (newItem == user) {
            return
        }

        layContainer.removeAllViews()

        // With 6 users, only the first 4 are shown; with 0 users, all four slots become Space
        // views.
        val userCount = Math.min(newItem.items().size, 4)
        for (position in 0 until 4) {
            if (position < userCount) {
                val view = ViewInflater.inflate(R.layout.layout_integrated_search_user, layContainer)
                layContainer.addView(view)
                // layoutParams is read after addView, and the cast assumes layContainer is a
                // LinearLayout; any other parent type makes this cast throw.
                val params = view.layoutParams as LinearLayout.LayoutParams
                // The outer slots drop their outer margin so that they sit flush with the edges.
                // Slot 3 exists only when there are four users, so with three users the third slot
                // keeps its right margin.
                when (position) {
                    0 -> params.leftMargin = 0
                    3 -> params.rightMargin = 0
                }
                params.weight = 1f
                // An element that is not a User throws ClassCastException here.
                val user = newItem.items()[position] as User
                val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
                val tvName = view.findViewById<TextView>(R.id.tvName)

                AvatarLoader.loadAvatar(user, ivAvatar, ImageOptions.newBuilder().borderColorRes(R.color.transparent).build())
                // The name is shortened before highlighting, and the highlight uses newItem.
                tvName.text = TopicTextFormatter.highlight(newItem, CountFormatter.ellipsize(user.screenName(), 10, 10))
                ContentUtils.trackUserShow(user)

                a.b(view).c {
                    Navigator.startUserActivity(itemView.context, user)
                    onUserClick(user)
                }
            } else {
                // Empty slot keeps the remaining avatars aligned
                val space = Space(itemView.context)
                layContainer.addView(space)
                val params = space.layoutParams as LinearLayout.LayoutParams
                params.weight = 1f
                // The Space gets the avatar dimension as its width along with the same weight as
                // the user slots.
                params.width = GlobalContext.dimen(R.dimen.avatar_size)
            }
        }
    }

    protected open fun onUserClick(user: User) {}

}
