/*
 * Binds a ListUser into a row of exactly four equal-weight columns. Up to four users each get an
 * avatar, a shortened highlighted name and a click that opens their personal page, and Space views
 * pad the row when there are fewer users. Subclasses must override onUserClicked, which every user
 * click reaches after navigation, because the base version throws.
 */
package userlist

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.collections.FeedHost
import app.core.JikeRouter
import app.page.trackContentView
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import viewutil.dimenPixelSize
import viewutil.inflate
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.ListUser
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.weltatix.jike.util.TextFormatter
import app.delegate.lazyInit
import highlight.HighlightRenderer
import com.jakewharton.rxbinding3.view.clicks
import ui.binding.SimpleContainerBinding

open class ListUserViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<ListUser>(itemView, host) {
    private val binding by lazyInit { ViewBinder.bind(SimpleContainerBinding::class.java, itemView) }
    private val container: ViewGroup get() = binding.contentLayout

    private fun openUser(user: User) {
        JikeRouter.openUserPersonal(itemView.context, user)
        onUserClicked(user)
    }

    override fun bindItem(oldItem: ListUser?, newItem: ListUser, position: Int) {
        // An equal item skips rebinding, so the existing child views and click subscriptions stay
        // in place.
        if (newItem == oldItem) return
        // Clearing first means every bind rebuilds all four columns from scratch.
        container.removeAllViews()
        // Users past the fourth are ignored; with two users, columns 0 and 1 get users and columns
        // 2 and 3 get spaces.
        val count = kotlin.math.min(newItem.items().size, 4)
        for (i in 0 until 4) {
            if (i < count) {
                val itemView = container.context.inflate(R.layout.widget_recommend_user_item, container)
                container.addView(itemView)
                (itemView.layoutParams as LinearLayout.LayoutParams).apply {
                    // The outer columns lose their outside margin so the row sits flush with the
                    // container edges.
                    when (i) {
                        0 -> leftMargin = 0
                        3 -> rightMargin = 0
                    }
                    weight = 1f
                }
                // Items must be User instances; any other element fails this cast.
                val user = newItem.items()[i] as User
                val ivAvatar = itemView.findViewById<AvatarImageView>(R.id.avatar)
                val nameText = itemView.findViewById<TextView>(R.id.name)
                AvatarLoader.load(user, ivAvatar, AvatarOptions())
                nameText.text = HighlightRenderer.toSpannable(newItem, TextFormatter.ellipsize(user.screenName(), 10, 10))
                user.trackContentView()
                itemView.clicks().subscribe {
                    openUser(user)
                }
            } else {
                val placeholderView = Space(itemView.context)
                container.addView(placeholderView)
                (placeholderView.layoutParams as LinearLayout.LayoutParams).apply {
                    // Equal weight keeps placeholder columns the same size as user columns.
                    weight = 1f
                    // dimension resource id
                    width = itemView.context.dimenPixelSize(2131165853)
                }
            }
        }
    }

    protected open fun onUserClicked(user: User) {
        throw NullPointerException()
    }
}
