/*
 * Finds or inflates a follow button inside a row view, sizes it to 56 by 26 dp and attaches a
 * FollowController when the message's author can be followed. After the first inflation the stub
 * is no longer in the hierarchy, so later binds reach the button through R.id.df_following
 * instead.
 */
package app.collapse

import app.account2.AccountHelper
import android.view.View
import android.view.ViewStub
import com.weltatix.jike.R
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.view.setSize
import view.takeIfVisible

class FollowButtonHolder(private val itemView: View) {

    private fun setFollowButtonSize(view: View) {
        view.setSize(view.context.dipToPx(56f), view.context.dipToPx(26f))
    }

    /**
     * A message is followable only when it does not belong to the current account and its user is
     * not already being followed.
     */
    private fun isFollowable(message: UgcMessage): Boolean {
        val user = message.user
        return !AccountHelper.instance.isMine(message) && !user.following
    }

    fun bind(message: UgcMessage) {
        val stub = itemView.findViewById<ViewStub>(R.id.button_stub)?.apply {
            layoutResource = R.layout.post_follow_button_stub
        }

        // Once the stub has been inflated, the follow button is looked up by its own id.
        val followButton = stub?.inflate() ?: itemView.findViewById<View>(R.id.df_following)
        // A view that is not a FollowView is neither sized nor bound.
        if (followButton !is FollowController.FollowView) return

        setFollowButtonSize(followButton)

        if (followButton.takeIfVisible { isFollowable(message) } != null) {
            // A new controller is created on every bind that passes the check above.
            FollowController(followButton, message.user, false)
        }
    }
}
