/*
 * Load-more list adapter of dismissed users, inflating each row from the follow-user layout into a
 * DismissedUserHolder that receives this adapter as its host.
 */
package app.user.dismissed

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User

class DismissedUserAdapter : BaseLoadMoreAdapter<DismissedUserHolder, User>(DismissedUserHolder::class.java) {
    override fun isLoadMoreEnabled() = true

    override fun createItemViewHolder(parent: ViewGroup) =
            DismissedUserHolder(ViewUtils.inflateView(parent.context, R.layout.list_item_follow_user, parent), this)
}
