package com.weltatix.jike.bu.personalupdate.edit

import adapter.BaseLoadMoreAdapter
import android.content.Intent
import app.api.OriginalPostApi
import app.api.ResourceApi
import app.core.UgcStyleType
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import feed.postcard.PostStyleAdapter
import io.reactivex.Observable
import page.PagedListBase

/**
 * The earlier versions of an edited post (an original post or a repost), newest first, shown in
 * the style of the card the page was opened from.
 */
class EditPostHistoryFragment : PagedListBase<PullRefreshLayout<UgcMessage>>() {

    private lateinit var message: UgcMessage
    private var styleType: UgcStyleType? = null

    override fun onHandleIntent(intent: Intent) {
        val args = requireArguments()
        message = args.getParcelable("message")!!
        styleType = args.getParcelable("SOURCE_UGC_STYLE_TYPE")
    }

    override fun getPageTitle() = "编辑记录"

    override fun createRefreshLayout() = PullRefreshLayout<UgcMessage>(requireContext())

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return styleType?.let { PostStyleAdapter(it) } ?: PostStyleAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : ScrollEventObserverRecyclerView<UgcMessage, MessageListResponse>(requireContext()) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<MessageListResponse> {
                val id = message.id()
                return if (message is Repost) {
                    ResourceApi.listRepostEditRecords(id, loadMoreKey)
                } else {
                    OriginalPostApi.listEditRecords(id, loadMoreKey)
                }
            }
        }
    }
}
