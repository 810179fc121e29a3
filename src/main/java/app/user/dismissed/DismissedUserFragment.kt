/*
 * Paged screen listing dismissed users with pull-to-refresh and load-more. DismissedUserRecycler
 * fetches each page from UserApi2.listDismissedUsers using lastId as the cursor,
 * DismissedUserAdapter renders the rows, and an empty list shows the no_dismiss_user tip.
 */
package app.user.dismissed

import com.weltatix.jike.library.data.client.TrackableItem
import adapter.BaseLoadMoreAdapter
import android.content.Context
import app.ui.holder2.ItemExposureHolder
import app.api.UserApi2
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.recyclerview.JvmHelper
import com.weltatix.jike.view.widget.recyclerview.LoadMoreDelegate
import io.reactivex.Observable
import page.PagedListBase

class DismissedUserFragment : PagedListBase<PullRefreshLayout<*>>() {
    override fun createRefreshLayout() = PullRefreshLayout<TrackableItem>(context)

    override fun createRecyclerView(): RgRecyclerView<*> = JvmHelper.createLoadMore(DismissedUserRecycler(context))
    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> = DismissedUserAdapter()

    /**
     * Only the second entry names a string, no_dismiss_user; the first stays 0.
     */
    override fun emptyTipRes(): IntArray? = intArrayOf(0, R.string.no_dismiss_user)

    /**
     * The title is read from resources, so it follows the device language.
     */
    override fun getPageTitle(): String = getString(R.string.dismissed_user)

    class DismissedUserRecycler(context: Context?) : LoadMoreDelegate<User>(context) {
        // lastId is nullable and is passed to the API unchanged.
        override fun loadMore(lastId: Any?): Observable<UserListResponse> {
            return UserApi2.listDismissedUsers(lastId)
        }
    }
}
