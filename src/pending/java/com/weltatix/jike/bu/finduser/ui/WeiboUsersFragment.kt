/*
 * Shows a single, unpaged list of users from FindUserApi.getWeiboUsers, rendered by
 * FindUserAdapter under a title read from string resources, with no list header.
 */
package com.weltatix.jike.bu.finduser.ui

import com.weltatix.jike.R
import com.weltatix.jike.data.base.Identifiable
import com.weltatix.jike.list.adapter.ItemAdapterBase
import com.weltatix.jike.net.api.FindUserApi
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.refresh.RefreshListable
import i.b.u

class WeiboUsersFragment : RgListFragment<RefreshListable<*>>() {
    override fun getTitle(): String = getString(R.string.activity_title_weibo)

    override fun createAdapter(): ItemAdapterBase<*, *> = FindUserAdapter()

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : RgRecyclerView<Identifiable>(hostActivity()) {

            /**
             * The page number is ignored, so every call issues the same request and returns the
             * full list; this matches the paging switch below being off.
             */
            override fun fetchPage(page: Int): u<List<Identifiable>> {
                return FindUserApi.getWeiboUsers()
            }

            override fun isPagingEnabled() = false

        }
    }

    override fun createHeader(): RefreshListable<*>? = null
}
