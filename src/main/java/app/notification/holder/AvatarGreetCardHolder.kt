/*
 * Binds one avatar greeting to a list row: the greeting's user fills the UserListItemView, and a
 * tap on the row opens that user's personal page through JikeRouter.
 */
package app.notification.holder

import android.view.View
import app.collections.FeedHost
import app.core.JikeRouter
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.R
import com.weltatix.jike.component.user.widget.UserListItemView
import com.weltatix.jike.library.data.server.meta.type.notification.AvatarGreet

/**
 * A user who greeted the signed-in user's avatar (list_item_user); a tap opens the user.
 */
class AvatarGreetCardHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<AvatarGreet>(itemView, host) {
    private val userItemView: UserListItemView by lazy { itemView.findViewById(R.id.userItemView) }

    override fun bindItem(oldItem: AvatarGreet?, newItem: AvatarGreet, position: Int) {
        // A greeting without a user binds nothing and sets no click listener on the row.
        val user = newItem.user ?: return
        userItemView.bindUser(user)
        itemView.setOnClickListener { JikeRouter.openUserPersonal(itemContext, user) }
    }
}
