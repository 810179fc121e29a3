/*
 * Shows the users the current user has blocked, page by page: BlockedUsers loads each page from
 * UserApi2.listBlockedUsers with the previous page's key, and BlockListAdapter binds each User to
 * a BlockedUserHolder row. Lifting a block goes through a confirmation dialog and then
 * RelationApi.updateBlock. Once that call emits, a UserLogin event with flagged false is posted on
 * the bus, and this fragment, registered on the bus while its view exists, removes the matching
 * row. The row therefore stays until the server answers.
 */
package app.blocklist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.api.RelationApi
import app.api.UserApi2
import app.collections.FeedHost
import app.common.BusManager
import app.dialog.DialogManager
import app.user.list.UserItemViewHolder
import app.user3.UserLogin
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.recyclerview.JvmHelper
import com.weltatix.jike.view.widget.recyclerview.LoadMoreDelegate
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase

/**
 * Paged list of the users the current user has blocked (opened as a fragment by the privacy
 * settings); each row can lift the block.
 */
class BlockListActivity : PagedListBase<PullRefreshLayout<*>>() {

    override fun getPageTitle() = getString(R.string.blocked_list)

    override fun createAdapter() = BlockListAdapter()

    override fun createRefreshLayout() = PullRefreshLayout<TrackableItem>(context)

    override fun createRecyclerView(): RgRecyclerView<*> = JvmHelper.createLoadMore(BlockedUsers(context))

    override fun emptyTipRes() = intArrayOf(0, R.string.empty_block_list)

    override fun setupView(view: View) {
        super.setupView(view)
        // Registered here and unregistered in onDestroyView, so onEvent only runs while the list's
        // view exists.
        BusManager.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusManager.unregisterFromActivity(this)
    }

    @Subscribe
    fun onEvent(event: UserLogin) {
        // A lifted block drops that user's row.
        if (!event.flagged) {
            // The cast holds because createAdapter returns a BlockListAdapter. If the user isn't
            // among the loaded rows nothing changes, and only the first matching row is removed.
            val adapter = fragmentAdapter as BlockListAdapter
            adapter.data.firstOrNull { it.id() == event.username }?.let { adapter.removeItem(it) }
        }
    }

    class BlockedUsers(context: Context?) : LoadMoreDelegate<User>(context) {
        override fun loadMore(loadKey: Any?): Observable<UserListResponse> = UserApi2.listBlockedUsers(loadKey)
    }

    class BlockListAdapter : BaseLoadMoreAdapter<BlockedUserHolder, User>(BlockedUserHolder::class.java) {
        override fun createItemViewHolder(parent: ViewGroup): BlockedUserHolder {
            val view = ViewUtils.inflateView(parent.context, R.layout.list_item_user_reverse, parent)
            return BlockedUserHolder(view, this)
        }
    }

    class BlockedUserHolder(itemView: View, host: FeedHost<*>) : UserItemViewHolder(itemView, host) {
        override fun onRemoveRestrict() {
            // Without a bound user no dialog is shown.
            val user = item ?: return
            val builder = DialogManager.createBuilder(itemView.context)
            builder.setMessage(R.string.remove_block)
            builder.setPositiveButton(R.string.remove_block) { _, _ ->
                RelationApi.updateBlock(user.id(), false, null).doOnNext {
                    BusManager.post(UserLogin(user.id(), false))
                }.subscribe({}, {})
            }
            builder.setNegativeButton(R.string.cancel, null)
            DialogManager.showBuilder(builder)
        }
    }
}
