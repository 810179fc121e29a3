/*
 * Fills the hash tag page's related-topics section with a horizontal, snapping list that does not
 * page. Its only data is the relatedTopics of the tag last passed to bind. Views are bound from
 * the activity on construction. The list is added to its container the first time a tag with
 * related topics arrives, and each such bind refreshes it.
 */
package com.weltatix.jike.business.hashtag

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.CoreActivity
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.ktx.common.whenVisible
import com.weltatix.jike.ui.adapter.RgAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.snap.RecyclerSnapAttacher

import io.reactivex.Observable

import org.jetbrains.anko.dip

class HashTagHeaderRvPresenter(val activity: CoreActivity) {
    @BindView(R.id.layGroupRelatedTopic)
    lateinit var layGroupRelatedTopic: View
    @BindView(R.id.layRelatedTopic)
    lateinit var layRelatedTopic: ViewGroup
    /**
     * loadTopics and exposure tracking both read this tag; while it is null, loadTopics emits
     * nothing.
     */
    private var hashTag: HashTag? = null
    private val relatedTagTopicRecyclerView: RgRecyclerView<Topic> by lazy(LazyThreadSafetyMode.NONE) {
        object : RgRecyclerView<Topic>(activity) {
            /**
             * Ignores page and emits the whole relatedTopics list in one item.
             */
            override fun loadTopics(page: Int): Observable<List<Topic>> {
                return hashTag?.run {
                    Observable.just<List<Topic>>(relatedTopics)
                } ?: Observable.empty()
            }

            override fun isLoadMoreEnabled(): Boolean {
                return false
            }
        }.apply {
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // Side padding combined with clipToPadding = false lets items scroll into the padded
            // area at both ends.
            setPadding(context.dip(10f), 0, context.dip(10f), 0)
            clipToPadding = false
            RecyclerSnapAttacher().attach(this)
        }
    }

    private val relatedTagTopicAdapter: RgAdapter<HashTagRelatedTopicViewHolder, Topic> by lazy(LazyThreadSafetyMode.NONE) {
        object : RgAdapter<HashTagRelatedTopicViewHolder, Topic>(HashTagRelatedTopicViewHolder::class.java) {
            override fun createHolder(parent: ViewGroup): HashTagRelatedTopicViewHolder {
                return object : HashTagRelatedTopicViewHolder(ViewInflater.inflate(R.layout.list_item_hash_tag_related_topic, parent), this) {
                    /**
                     * Exposure events carry the current tag's id as ref_id, or null if no tag has
                     * been bound.
                     */
                    override fun trackExposure() {
                        Analytics.track(trackable, "view_topic", "page_name", Analytics.pageName(page), "ref_id", hashTag?.id())
                    }
                }
            }

            override fun getHeaderCount() = 0

            override fun isPagingEnabled() = false
        }

    }

    init {
        // Binding has to happen before bind, which reads both container views. Setting the adapter
        // here creates both lazy values.
        ButterKnife.bind(this, activity)
        relatedTagTopicRecyclerView.adapter = relatedTagTopicAdapter
    }

    fun bind(tag: HashTag) {
        hashTag = tag
        // The block runs only when whenVisible returns non-null for a non-empty relatedTopics. The
        // parent check keeps repeated binds from adding the list twice.
        layGroupRelatedTopic.whenVisible { tag.relatedTopics.isNotEmpty() }?.run {
            if (relatedTagTopicRecyclerView.parent == null) {
                layRelatedTopic.addView(relatedTagTopicRecyclerView)
            }
            relatedTagTopicRecyclerView.refresh()
        }
    }

}
