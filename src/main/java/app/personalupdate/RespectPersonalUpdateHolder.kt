/*
 * Praise variant of the user-update holder. It uses the same target-user refer views and tracking
 * hooks as the follow variant. In addition, it binds the praise content into its own view and
 * sends that content as the title of each tracking event.
 */
package app.personalupdate

import android.view.View
import androidx.core.view.isVisible
import app.collections.FeedHost
import app.page.TrackBuilder
import com.weltatix.jike.library.data.server.meta.type.personalupdate.RespectPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * 夸夸个人动态
 * */
class RespectPersonalUpdateHolder(itemView: View, host: FeedHost<*>) :
    UserPersonalUpdateHolder<RespectPersonalUpdate>(itemView, host) {

    override val title: String get() = "夸${getTargetName()}的即友"

    override fun getTargetLabel(): String = "被夸夸的即友"

    override fun getActionText() = "夸了夸即友 🎉"

    override fun onTargetUserClick(user: User) {
        TrackBuilder
            .createFromContext(itemContext)
            .clickEvent("respect_area_view_user_click")
            .contentFrom(user) {
                // item is nullable here, so the title is null when no item is bound.
                setTitle(item?.content)
            }
            .track()
    }

    override fun onUserExposed(user: User) {
        TrackBuilder
            .createFromContext(itemContext)
            .viewEvent("respect_area_view_user_view")
            .contentFrom(user) {
                setTitle(item?.content)
            }
            .track()
    }

    /**
     * The base binding runs first, so the content view is bound after the shared fields are
     * filled.
     */
    override fun bindItem(oldItem: RespectPersonalUpdate?, newItem: RespectPersonalUpdate, position: Int) {
        super.bindItem(oldItem, newItem, position)
        binding.ctvContent.bind(itemView, newItem)
        // The content view is hidden when the praise text is empty, which avoids a blank row.
        binding.ctvContent.isVisible = newItem.content.isNotEmpty()
    }
}
