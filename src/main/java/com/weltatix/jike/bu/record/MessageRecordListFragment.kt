/*
 * Shows browsing history as a paged list of reposts and original posts, loaded only for sponsor
 * accounts. Paging uses a fragment-level offset: each non-empty page sets a load-more key and
 * advances the offset by pageSize, and a refresh that clears old cache resets it to zero.
 * Non-sponsors get an empty response and a SponsorMaskView over the content. The list reloads once
 * in setupView and again on each accountFlow emission.
 */
package com.weltatix.jike.bu.record

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account2.AccountHelper
import app.account2.AccountService
import app.core.UgcStyleType
import app.init.ServiceRegistry
import app.theme.dipToPx
import app.ui.holder2.ItemExposureHolder
import app.feed.menu.NestedItemAdapter
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.bu.setting.ui.widget.SponsorMaskView
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import feed.card.post.GucPostViewHolder
import feed.card.post.RepostViewHolder
import feed2.SectionAdapter
import adapter.BaseLoadMoreAdapter
import io.reactivex.Observable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import page.PagedListBase
import record.MessageRecordHelper

class MessageRecordListFragment : PagedListBase<PullRefreshLayout<UgcMessage>>() {

    /**
     * The page size is also the step added to loadOffset, so successive requests use offsets 0,
     * 20, 40 and so on.
     */
    private val pageSize = 20
    private val sponsorMaskView by lazy { SponsorMaskView(requireContext()) }
    private val accountService by lazy {
        ServiceRegistry.requireService(AccountService::class)
    }
    /**
     * This state is shared by the load callback, which advances it, and the refresh layout, which
     * resets it.
     */
    private var loadOffset = 0

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return MessageRecordAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : ScrollEventObserverRecyclerView<UgcMessage, MessageListResponse>(requireContext()) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<MessageListResponse> {
                // A non-sponsor gets a default empty response, so MessageRecordHelper is not
                // called and loadOffset does not move.
                if (!AccountHelper.instance.isSponsor) {
                    return Observable.just<MessageListResponse>(MessageListResponse())
                }
                return MessageRecordHelper.loadRecords(pageSize, loadOffset)
                        .doOnNext { response ->
                            if (response.data.isNotEmpty()) {
                                response.loadMoreKey = Any()
                                loadOffset += pageSize
                            }
                        }
            }
        }
    }

    override fun getPageTitle(): String {
        return "7天内的浏览记录"
    }

    override fun defaultPageName(): PageName {
        return PageName.MY_BROWSE_HISTORY
    }

    override fun createRefreshLayout(): PullRefreshLayout<UgcMessage> {
        return object : PullRefreshLayout<UgcMessage>(context) {
            override fun callRefreshListener(clearOldCache: Boolean) {
                // Only a cache-clearing refresh goes back to the first page. Otherwise the current
                // offset is kept.
                if (clearOldCache) {
                    loadOffset = 0
                }
            }
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    fun getRefreshColors(): IntArray {
        return intArrayOf(R.color.gray_ef, R.color.gradient_name)
    }

    fun getEmptyHeight(): Int {
        return requireContext().dipToPx(200)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // Sponsor status is checked once, at setup. For non-sponsors, the mask is attached over
        // contentContainer and the recycler view, collecting in the view lifecycle scope.
        if (!AccountHelper.instance.isSponsor) {
            sponsorMaskView.attachAndCollect(viewLifecycleOwner.lifecycleScope, contentContainer, recyclerView as View)
        }

        reload()

        // Each accountFlow emission triggers reload() while the view lifecycle scope is active.
        viewLifecycleOwner.lifecycleScope.launch {
            accountService.accountFlow.collectLatest { reload() }
        }
    }

    /**
     * Maps message classes to holders: Repost uses vh_repost with RepostViewHolder, and
     * OriginalPost uses vh_post_guc with GucPostViewHolder, both with the default UGC style.
     */
    private class MessageRecordAdapter : SectionAdapter() {
        init {
            registerType(Repost::class.java, NestedItemAdapter(R.layout.vh_repost) { view, host ->
                RepostViewHolder(view, host, UgcStyleType.default)
            })
            registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.vh_post_guc) { view, host ->
                GucPostViewHolder(view, host, UgcStyleType.default)
            })
        }
    }
}
