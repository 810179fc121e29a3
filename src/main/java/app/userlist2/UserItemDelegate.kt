/*
 * Creates rows for the user list by inflating the row binding into the parent without attaching
 * it. Its root is wrapped in a UserItemViewHolder that takes this delegate as its feed host.
 */
package app.userlist2

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.user.User
import databinding.UserListRowBinding

class UserItemDelegate : BaseLoadMoreAdapter<UserItemViewHolder, User>(UserItemViewHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): UserItemViewHolder {
        val wrapper = ViewBinder.inflate(UserListRowBinding::class.java, parent.context, parent, false)
        return UserItemViewHolder(wrapper.root, this)
    }
}
