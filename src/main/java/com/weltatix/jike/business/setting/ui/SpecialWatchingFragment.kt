/*
 * Lists watched users, paged by a load-more key through WordFilterApi.listWatching, with a banner
 * holder's root view handed to the adapter. Once the view is set up, a sponsor mask is attached
 * over the content and recycler view in a coroutine tied to the view lifecycle. UserHolder events
 * from the event bus keep the list current: newly watched users are inserted at the top and others
 * are removed.
 */
package com.weltatix.jike.business.setting.ui

import adapter.BaseLoadMoreAdapter
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.WordFilterApi
import app.setting.filter.SpecialWatchingAdapter
import app.user2.UserHolder
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.setting.ui.widget.SponsorMaskView
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.filter.FilterWatchingResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase

// 只看模式界面
class SpecialWatchingFragment : PagedListBase<PullRefreshLayout<*>>() {
    /**
     * Both holders are lazy and use requireContext, so they must first be used after the fragment
     * is attached.
     */
    private val watchingAdapter by lazy { SettingBannerHolder(requireContext()) }
    private val maskView by lazy { SponsorMaskView(requireContext()) }

    override fun createRefreshLayout() = PullRefreshLayout<User>(context)

    override fun defaultPageName() = PageName.SETTINGS_CUSTOM_BROWSE

    override fun setupView(view: View) {
        super.setupView(view)
        // The view lifecycle scope is cancelled when the view is destroyed, which ends the mask's
        // collection with it.
        viewLifecycleOwner.lifecycleScope.launch {
            maskView.attachAndCollect(this, contentContainer, recyclerView as View)
        }
    }

    override fun getPageTitle(): String = getString(R.string.special_watching)

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> = SpecialWatchingAdapter(watchingAdapter.root)

    override fun createRecyclerView(): RgRecyclerView<*> = object : LoadMoreKeyRecyclerView<User, FilterWatchingResponse>(coreActivity) {

        override fun getListWithLoadMoreKey2(loadMoreKey: Any?) = WordFilterApi.listWatching(loadMoreKey)

    }

    override val isEventEnabled: Boolean
        get() = true

    @Subscribe
    fun onEvent(event: UserHolder) {
        // The casts assume the fragment's adapter is the SpecialWatchingAdapter built in
        // createAdapter.
        if (event.user.isWatching) {
            (fragmentAdapter as SpecialWatchingAdapter).insertItem(0, event.user)
        } else {
            (fragmentAdapter as SpecialWatchingAdapter).removeItem(event.user)
        }
    }
}
