/*
 * A hashtag tab page whose tab name and hashtag id come from fragment arguments set by newInstance
 * and read back in onHandleIntent. The tab name selects an entry in HashtagFeedTab.tabs, which
 * supplies both the page name and the api used to load a horizontally laid-out list. Each loaded
 * page's items are tagged with the hashtag id before display. Original posts render as UGC post
 * cards, and each finished load invokes refreshCallback so the owner can react.
 */
package com.weltatix.jike.bu.hashtag

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.TopicTab
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import app.feed.menu.NestedItemAdapter
import feed2.SectionAdapter
import io.reactivex.Observable
import feed.card.post.UgcPostViewHolder
import app.core.UgcStyleType
import app.page.ContentInfo
import app.util.StringResUtils

class HashTagDetailFeedFragment : BaseHashTagFeedFragment() {

    companion object {
        /**
         * The bundle keys "tabName" and "id" must match the ones read in onHandleIntent.
         */
        fun newInstance(hashTag: HashTag, tab: TopicTab) = HashTagDetailFeedFragment().apply {
            arguments = bundleOf("tabName" to tab.type, "id" to hashTag.id())
        }
    }

    private lateinit var tab: String
    private lateinit var tagId: String

    /**
     * Assigned by the tab presenter right after creation; when null, finished loads notify no one.
     */
    var refreshCallback: (() -> Unit)? = null

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        consumeArguments {
            // Missing keys become empty strings, so neither lateinit field is left unset by an
            // absent argument.
            tab = it.getString("tabName") ?: ""
            tagId = it.getString("id") ?: ""
        }
    }

    /**
     * Falls back to the base page name when the tab has no entry in HashtagFeedTab.tabs.
     */
    override fun defaultPageName(): PageName = HashtagFeedTab.tabs[tab]?.pageName ?: super.defaultPageName()

    override fun getPageDetailInfo(): ContentInfo? = ContentInfo.create(tagId, ContentType.HASHTAG)

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return object : SectionAdapter() {
            override fun finishLoading() {
                super.finishLoading()
                refreshCallback?.invoke()
            }
        }.apply {
            registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.layout_ugc_post) { view, host ->
                UgcPostViewHolder(view, host, UgcStyleType.topicTag)
            })
        }
    }

    override fun createRecyclerView() = object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
        override fun createLayoutManager(): RecyclerView.LayoutManager {
            // This feed list scrolls horizontally rather than vertically.
            return LinearLayoutManagerWithSmoothScroller(this@HashTagDetailFeedFragment.coreActivity, RecyclerView.HORIZONTAL)
        }

        override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
            // An unknown or empty tab calls no api and returns Observable.error with an
            // IllegalArgumentException naming the tab. Loaded items are tagged with tagId as their
            // page reference.
            return HashtagFeedTab.tabs[tab]?.api?.invoke(tagId, loadMoreKey)?.doOnNext {
                it.data.putHashTagProperties(tagId)
            } ?: Observable.error(IllegalArgumentException("unsupported tab: $tab"))
        }

        override val errorMarginTop get() = StringResUtils.getColorById(R.dimen.ugc_bottom_height)
    }
}
