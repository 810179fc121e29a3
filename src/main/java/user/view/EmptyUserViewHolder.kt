/*
 * Shows a fixed empty-state row in a user list. It reuses the follow-item layout, hides the follow
 * button, name and info area, and puts an empty-state image in the avatar slot and a hint string
 * in the name slot. Nothing in the row depends on the bound user.
 */
package user.view

import android.view.View
import androidx.core.view.isVisible
import app.collections.FeedHost
import app.image2.ImageLoader
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import app.util.StringResUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import app.delegate.lazyInit
import ui.binding.FollowItemBinding

class EmptyUserViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<User>(itemView, host) {

    private val binding by lazyInit { ViewBinder.bind(FollowItemBinding::class.java, itemView) }

    override fun initialize() {
        super.initialize()
        binding.apply {
            followButton.isVisible = false
            nameText.isVisible = false
            infoLayout.isVisible = false
            ImageLoader.forView(itemView)
                .load(R.drawable.ic_follow_mem_empty)
                .into(avatar)
            sliceText.text = StringResUtils.getStringById(R.string.str_empty_hint)
        }
    }

    override fun bindItem(data: User?, item: User, position: Int) {
        // The placeholder content is set once in initialize.
    }
}
