/*
 * Shows a paged, pull-to-refresh recommended feed in which only OriginalPost items have a
 * registered view type, drawn through NestedItemAdapter with OriginalPostViewHolder. The
 * PagedListBase parent calls the create hooks and setupView to assemble the page. The recycler
 * view fetches each page from RecommendFeedApi.listRecommendFeed using the load-more key the list
 * hands it. Tapping the title text opens TeenPasswordFragment.
 */
package com.weltatix.jike.bu.teen

import com.weltatix.jike.library.data.client.TrackableItem
import android.view.View
import app.api.RecommendFeedApi
import app.feed.menu.NestedItemAdapter
import app.delegate.lazySoon
import app.ui.holder2.ItemExposureHolder
import app.util.StatusBarUtils
import adapter.BaseLoadMoreAdapter
import feed2.SectionAdapter
import io.reactivex.Observable
import page.PagedListBase
import route.Navigator
import ui.OriginalPostViewHolder
import ui.TeenPasswordFragment
import ui.binding.FrameTextBinding
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout

class TeenFeedFragment : PagedListBase<PullRefreshLayout<*>>() {
    /**
     * Binds against requireView(), so the binding can only be read after the fragment's view
     * exists, as it is in setupView.
     */
    private val binding by lazySoon { FrameTextBinding.bind(requireView()) }

    /**
     * The layout is typed on TrackableItem, while the fragment declares it with a star projection.
     */
    override fun createRefreshLayout() = PullRefreshLayout<TrackableItem>(context)

    override fun setupView(view: View) {
        super.setupView(view)

        binding.titleText.setOnClickListener { onActionClick() }

        StatusBarUtils.applyToolbarInset(binding.firstFrame)
        StatusBarUtils.setStatusBarDarkMode(getCoreActivity(), true)
    }

    private fun onActionClick() {
        Navigator.openFragment(getCoreActivity(), TeenPasswordFragment::class.java)
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        // Only OriginalPost is registered on this SectionAdapter, so no other item type in the
        // response has a holder of its own.
        return SectionAdapter().apply {
            registerType(
                OriginalPost::class.java,
                NestedItemAdapter(R.layout.item_nested_message) { view, host -> OriginalPostViewHolder(view, host) }
            )
        }
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(getCoreActivity()) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
                // The key from the list is forwarded unchanged, and the boolean flag is fixed to
                // false for every page.
                return RecommendFeedApi.listRecommendFeed(loadMoreKey, false)
            }
        }
    }

    override fun getLayoutId() = R.layout.frame_text_full
}
