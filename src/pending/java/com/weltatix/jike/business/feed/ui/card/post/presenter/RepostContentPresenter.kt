/*
 * Shows a repost's own text and the item it points to inside a post card. The constructor binds
 * the views, sets up collapsing and the refer layout's click action, and collapses the text when
 * asked. Both the collapse lambda and the click action read the `repost` field when they run, so
 * each `bindRepost` call updates what they see without any rebinding. The card model is cached and
 * rebuilt only when a different repost arrives.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter

import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.feed.model.RepostCardModel
import com.weltatix.jike.business.feed.ui.card.post.viewholder.PostViewHolder2
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.refer.MessageReferLayout

class RepostContentPresenter(private val viewHolder: PostViewHolder2, collapse: Boolean) {
    private var repostModel: RepostCardModel? = null
    @BindView(R.id.ctvContent)
    lateinit var ctvContent: CollapseTextView
    @BindView(R.id.layMessageRefer)
    lateinit var layMessageRefer: MessageReferLayout

    private var repost: Repost? = null

    init {
        ButterKnife.bind(this, viewHolder.itemView)
        // The lambda reads `repost` at call time, so it is null until the first `bindRepost`.
        CollapseBinder.bind(ctvContent) { repost }
        if (collapse) ctvContent.collapse()

        // The action tracks "view_source_detail" only when a repost is bound, and returns that
        // repost, or null before any bind.
        layMessageRefer.setClickAction {
            repost?.let { Analytics.track(it, "view_source_detail") }

            repost
        }
    }

    fun bindRepost(repost: Repost) {
        this.repost = repost
        // Reuse the cached model only while it still wraps the same repost
        val repostModel = this.repostModel?.run { if (getRepost() == repost) this else null } ?: RepostCardModel(repost)
                .also { this.repostModel = it }
        // Content is bound only when `visibleIf` returns the view through `?.`, so an empty
        // collapsible text is never bound.
        ctvContent.visibleIf { repostModel.collapsibleContent().isNotEmpty() }
                ?.bindContent(viewHolder.itemView, repostModel)
        // Passes the target together with its deleted flag, so the layout gets both.
        layMessageRefer.bind(repost.target, repost.isTargetDeleted)
    }
}
