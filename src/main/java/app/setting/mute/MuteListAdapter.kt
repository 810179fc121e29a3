/*
 * Adapter for the muted-user list. Each row is inflated from list_item_user_reverse and bound by a
 * UserItemHolder.
 */
package app.setting.mute

import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User

class MuteListAdapter : BaseLoadMoreAdapter<UserItemHolder, User>(UserItemHolder::class.java) {
    override fun createItemViewHolder(parent: ViewGroup): UserItemHolder {
        val view = ViewUtils.inflateView(parent.context, R.layout.list_item_user_reverse, parent)
        // The adapter passes itself as the holder's host.
        return UserItemHolder(view, this)
    }
}
