/*
 * A pull-to-refresh list of avatar greets, assembled from parts supplied to RefreshListFragment.
 * These are a PullRefreshLayout, a LoadMoreKeyRecyclerView that fetches from
 * NotificationApi.avatarGreets, and an adapter that inflates user rows. The fragment also supplies
 * the empty-state text and a fixed title.
 */
package com.weltatix.jike.business.notification.ui

import adapter.HolderAdapter
import android.view.ViewGroup
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.AvatarGreet
import com.weltatix.jike.library.data.server.response.AvatarGreetListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import holder.ItemViewHolder
import list.RefreshListFragment
import notification.NotificationApi
import refresh.RefreshContainer
import viewholder.AvatarGreetViewHolder
import views.ViewInflater

class AvatarGreetListFragment : RefreshListFragment<RefreshContainer<*>>() {

    override fun createRefreshLayout(): RefreshContainer<*> {
        return PullRefreshLayout<Any?>(rgActivity())
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<AvatarGreet, AvatarGreetListResponse>(rgActivity()) {
            /**
             * firstPageKey is ignored, so every page request, including load-more, makes the same
             * avatarGreets() call with no key.
             */
            override fun requestPage(firstPageKey: Any?): lv.w_2<out AvatarGreetListResponse> {
                return NotificationApi.avatarGreets()
            }
        }
    }

    override fun createAdapter(): HolderAdapter<out ItemViewHolder<*>, *> {
        return AvatarGreetAdapter(AvatarGreetViewHolder::class.java)
    }

    override fun emptyPlaceholder(): IntArray {
        return intArrayOf(0, R.string.empty_avatar_greet)
    }

    override fun title(): String {
        return "今天弹了你头像的人"
    }

    /**
     * Each holder is inflated from list_item_user and receives this adapter.
     */
    class AvatarGreetAdapter(cls: Class<AvatarGreetViewHolder>) : HolderAdapter<AvatarGreetViewHolder, AvatarGreet>(cls) {
        override fun createHolder(parent: ViewGroup): AvatarGreetViewHolder {
            return AvatarGreetViewHolder(ViewInflater.inflate(R.layout.list_item_user, parent), this)
        }
    }
}
