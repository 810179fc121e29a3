/*
 * A slimmer recommended-user row. It uses a single view type and an avatar without a badge, and it
 * never shows the ignore icon, whatever the follow state.
 */
package app.ui.finduser

import android.view.View
import avatar.AvatarOptions
import com.weltatix.jike.library.data.server.meta.finduser.FindUser
import app.collections.FeedHost

class FindUserSimpleHolder(itemView: View, host: FeedHost<*>) : FindUserHolder(itemView, host) {

    override fun getItemType(position: Int): Int = 0

    override fun buildAvatarOptions(): AvatarOptions {
        return super.buildAvatarOptions().copy(showBadge = false)
    }

    /**
     * Returning false keeps the ignore icon gone on every bind.
     */
    override fun isNotFollowing(): Boolean = false

    override fun onFollowChanged(following: Boolean, item: FindUser) {
    }
}
