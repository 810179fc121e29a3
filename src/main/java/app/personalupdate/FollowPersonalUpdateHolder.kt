/*
 * Follow variant of the user-update holder. It supplies the title, the list label and the action
 * text, and it reports taps on and exposures of target users as tracking events.
 */
package app.personalupdate

import android.view.View
import app.collections.FeedHost
import app.page.TrackBuilder
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserFollowPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * 关注动态
 * */
class FollowPersonalUpdateHolder(
    itemView: View,
    host: FeedHost<*>
) :
    UserPersonalUpdateHolder<UserFollowPersonalUpdate>(itemView, host) {

    /**
     * The target name falls back to "TA" when there are no target users.
     */
    override val title: String get() = "关注${getTargetName()}的即友"

    override fun getTargetLabel() = "被关注的即友"

    override fun getActionText() = "关注了即友"

    override fun onTargetUserClick(user: User) {
        // The click event carries the user as its content, with no extra fields set.
        TrackBuilder
            .createFromContext(itemContext)
            .clickEvent("follow_area_view_user_click")
            .contentFrom(user) {
            }
            .track()
    }

    override fun onUserExposed(user: User) {
        // The exposure event is sent each time the base class builds a refer view for this user.
        TrackBuilder
            .createFromContext(itemContext)
            .viewEvent("follow_area_view_user_view")
            .contentFrom(user) {
            }
            .track()
    }

}
