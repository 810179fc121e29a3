/*
 * Feeds town notifications into a load-more list, inflating one item layout per holder. It passes
 * itself to each holder as the host, which lets holders reach onClickUser for avatar taps.
 */
package app.town

import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.util.ViewUtils
import com.weltatix.jike.business.town.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TownNotification

class NotificationListAdapter(
    val onClickUser: (View, User) -> Unit,
) : BaseLoadMoreAdapter<NotificationViewHolder, TownNotification>(NotificationViewHolder::class.java) {

    override fun isLoadMoreEnabled(): Boolean = true

    override fun createItemViewHolder(parent: ViewGroup): NotificationViewHolder {
        return NotificationViewHolder(ViewUtils.inflateView(parent.context, R.layout.list_item_town_notification, parent), this)
    }
}
