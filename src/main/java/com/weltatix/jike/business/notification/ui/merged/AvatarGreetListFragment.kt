/*
 * Shows a pull-to-refresh list of avatar greets, with one card holder per item. The recycler view
 * ignores the load-more key and always calls fetchAvatarGreetsToday, so every page request, first
 * or later, asks the repository for the same data. The adapter inflates the user list item layout
 * for each row and passes it, with the adapter itself, to AvatarGreetCardHolder.
 */
package com.weltatix.jike.business.notification.ui.merged

import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.notification.holder.AvatarGreetCardHolder
import app.notification3.NotificationRepository
import app.ui.holder2.ItemExposureHolder
import app.util.inflateViewFromRoot
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.AvatarGreet
import com.weltatix.jike.library.data.server.response.AvatarGreetListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import page.PagedListBase

class AvatarGreetListFragment : PagedListBase<PullRefreshLayout<AvatarGreet>>() {
    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return AvatarGreetAdapter(AvatarGreetCardHolder::class.java)
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<AvatarGreet, AvatarGreetListResponse>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out AvatarGreetListResponse> {
                // The loadMoreKey argument is not passed on, so a key from an earlier page has no
                // effect on this request.
                return NotificationRepository.instance.fetchAvatarGreetsToday()
            }
        }
    }

    override fun createRefreshLayout(): PullRefreshLayout<AvatarGreet> {
        return PullRefreshLayout(coreActivity)
    }

    override fun getPageTitle(): String {
        // The title is a fixed literal, unlike the empty-state text, which comes from a string
        // resource.
        return "最近弹了你头像的人"
    }

    override fun emptyTipRes(): IntArray {
        // Uses the same image-then-text pair shape as other empty tips, but with 0 in the image
        // slot and only a text resource.
        return intArrayOf(0, R.string.empty_avatar_greet)
    }

    /**
     * Passes the holder class to BaseLoadMoreAdapter, yet each item view is still built explicitly
     * in createItemViewHolder.
     */
    class AvatarGreetAdapter(viewHolderType: Class<AvatarGreetCardHolder>) : BaseLoadMoreAdapter<AvatarGreetCardHolder, AvatarGreet>(viewHolderType) {
        override fun createItemViewHolder(parent: ViewGroup): AvatarGreetCardHolder {
            return AvatarGreetCardHolder(inflateViewFromRoot(R.layout.list_item_user, parent), this)
        }
    }
}
