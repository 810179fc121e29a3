/*
 * Shows muted users as a paged, pull-to-refresh list. Pages come through UserListAdapter, whose
 * loadMore passes the load key to UserApi2.listMutedUsers. The fragment listens on the event bus
 * from setupView until onDestroyView. A UserLogin event with flagged false removes the matching
 * user from the list, and that is how an unmute posted from a row shows up here.
 */
package app.setting.mute

import android.content.Context
import android.view.View
import app.api.UserApi2
import app.common.BusManager
import app.user3.UserLogin
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.recyclerview.JvmHelper
import com.weltatix.jike.view.widget.recyclerview.LoadMoreDelegate
import io.reactivex.Observable
import page.PagedListBase
import org.greenrobot.eventbus.Subscribe

class MuteListFragment : PagedListBase<PullRefreshLayout<*>>() {

    override fun getPageTitle() =
            getString(R.string.activity_title_mute_list)

    override fun createAdapter() = MuteListAdapter()

    override fun createRefreshLayout() = PullRefreshLayout<TrackableItem>(context)

    override fun createRecyclerView(): RgRecyclerView<*> {
        return JvmHelper.createLoadMore(UserListAdapter(context))
    }

    override fun emptyTipRes() = intArrayOf(0, R.string.empty_mute_tip)

    override fun setupView(view: View) {
        super.setupView(view)
        BusManager.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusManager.unregisterFromActivity(this)
    }

    @Subscribe
    fun onEvent(event: UserLogin) {
        // Drop the user from the list once the mute has been lifted
        if (!event.flagged) {
            // The cast requires fragmentAdapter to be the MuteListAdapter returned by
            // createAdapter.
            val adapter = fragmentAdapter as MuteListAdapter
            // Only the first user whose id() equals event.username is removed; if none matches,
            // the list stays unchanged.
            adapter.data.firstOrNull { it.id() == event.username }?.let { adapter.removeItem(it) }
        }
    }

    class UserListAdapter(context: Context?) : LoadMoreDelegate<User>(context) {
        override fun loadMore(loadKey: Any?): Observable<UserListResponse> = UserApi2.listMutedUsers(loadKey)
    }
}
