/*
 * Shows a pull-to-refresh list of AvatarGreet entries. The base list fragment asks this class for
 * an adapter, a paging recycler view and a refresh layout. Every page of data comes from
 * AvatarGreetApi.avatarGreets(). AvatarGreetAdapter builds each row from the tall user layout and
 * supplies a message view for the case where no entries arrive.
 */
package com.weltatix.jike.bu.notification.ui

import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.bu.notification.ui.viewholder.AvatarGreetViewHolder
import com.weltatix.jike.business.list.viewholder.BaseViewHolder
import com.weltatix.jike.core.view.ViewInflater
import com.weltatix.jike.library.data.server.meta.type.notification.AvatarGreet
import com.weltatix.jike.library.data.server.response.AvatarGreetListResponse
import com.weltatix.jike.network.api.AvatarGreetApi
import com.weltatix.jike.library.adapter.RgAdapter
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.util.ErrorViewFactory
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.refresh.RefreshHost
import h.b.w

class AvatarGreetListFragment : RgListFragment<RefreshHost<*>>() {

    override fun getTitle(): String {
        return "今天弹了你头像的人"
    }

    override fun createAdapter(): RgAdapter<out BaseViewHolder<*>, *> {
        return AvatarGreetAdapter(AvatarGreetViewHolder::class.java)
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<AvatarGreet, AvatarGreetListResponse>(baseActivity) {
            /**
             * The paging key handed in by the recycler view is not forwarded, so each page request
             * calls avatarGreets() with no arguments.
             */
            override fun requestPage(key: Any?): w<out AvatarGreetListResponse> {
                return AvatarGreetApi.avatarGreets()
            }
        }
    }

    override fun createRefreshLayout(): RefreshHost<*> {
        return PullRefreshLayout<AvatarGreet>(baseActivity)
    }

    class AvatarGreetAdapter(c: Class<AvatarGreetViewHolder>) : RgAdapter<AvatarGreetViewHolder, AvatarGreet>(c) {
        override fun createViewHolder(parent: ViewGroup): AvatarGreetViewHolder {
            // Each row inflates holder_tall_user into the parent and gives the holder a reference
            // to this adapter.
            return AvatarGreetViewHolder(ViewInflater.inflate(R.layout.holder_tall_user, parent), this)
        }

        override fun createEmptyView(container: ViewGroup): View? {
            // Supplies the view used when the list has no entries, built with a fixed message
            // string.
            return ErrorViewFactory.emptyView(container, "今天还没有人弹过你呀~")
        }
    }
}
