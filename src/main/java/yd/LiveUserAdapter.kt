/*
 * Lists a live room's viewers, one row per user, built in code. Each holder adds an avatar image
 * and a name label to its LinearLayout once, when it is created. Each bind then loads the avatar,
 * sets the screen name and binds the row to the user's page.
 */
package yd

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import adapter.BaseLoadMoreAdapter
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import avatar.AvatarLoader
import common.UserPageLinker
import com.weltatix.jike.library.data.server.meta.live.LiveUser

/** A live room's viewers: each shows the user's avatar and name, and opens the user's page when tapped. */
class LiveUserAdapter : BaseLoadMoreAdapter<LiveUserAdapter.LiveUserHolder, LiveUser>(LiveUserHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): LiveUserHolder = LiveUserHolder(LinearLayout(parent.context), this)

    class LiveUserHolder(itemView: LinearLayout, host: FeedHost<*>) : ItemExposureHolder<LiveUser>(itemView, host) {
        private val avatar = ImageView(itemView.context)
        private val name = TextView(itemView.context)

        init {
            // This is 36 dp in pixels, truncated by toInt. At density 3.0 it is 108 px; at density
            // 2.625 it is 94.5, which becomes 94.
            val size = (itemView.resources.displayMetrics.density * 36).toInt()
            itemView.addView(avatar, size, size)
            // The name gets the layout's default params, so it sits after the avatar in the row.
            itemView.addView(name)
        }

        override fun bindItem(oldItem: LiveUser?, newItem: LiveUser, position: Int) {
            AvatarLoader.load(newItem.user, avatar)
            name.text = newItem.user.screenName()
            // This runs on every bind, so the link follows the user the recycled row now shows.
            UserPageLinker.bind(itemView, newItem.user)
        }
    }
}
