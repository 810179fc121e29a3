/*
 * Binds a repost into a post card: its body text goes into a collapsible view, its target into a
 * refer layout, and the bottom time is shown when the style allows it. A CollapsibleContent is
 * kept between setRepost calls and rebuilt only when the repost or its content differs, so
 * rebinding the same data keeps its collapse state.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter

import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.card.post.viewholder.PostViewHolder
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.global.StyleType
import com.weltatix.jike.global.TimeFormatter
import com.weltatix.jike.lib.content.collapse.CollapsibleContent
import com.weltatix.jike.util.ContentUtils
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.refer.MessageReferLayout
import io.belvinor.android.sdk.ktx.view.takeIfVisible

class RepostContentPresenter(private val viewHolder: PostViewHolder, private val styleType: StyleType) {

    @BindView(R.id.ctvContent)
    lateinit var ctvContent: CollapseTextView
    @BindView(R.id.layMessageRefer)
    lateinit var layMessageRefer: MessageReferLayout
    @BindView(R.id.tvBottomTime)
    lateinit var tvBottomTime: TextView

    private var repost: Repost? = null

    // maintain the state of collapse content
    private var contentCache: CollapsibleContent? = null

    init {
        ButterKnife.bind(this, viewHolder.itemView)
        // The field is read at click time, so the click opens the latest repost and does nothing
        // before the first setRepost.
        layMessageRefer.setClickAction {
            repost?.let {
                ContentUtils.open(it)
            }
        }
    }

    fun setRepost(repost: Repost) {
        this.repost = repost
        CollapseBinder.bind(ctvContent) { repost }
        if (styleType.expandsContent()) {
            ctvContent.expand()
        }

        var cache = contentCache
        // A null cache also passes this check, since null differs from the non-null repost; both
        // cases are equality comparisons.
        if (cache?.repost != repost // entity updated
                || cache.repost.content != repost.content) {
            cache = null
        }
        if (cache == null) {
            cache = CollapsibleContent(repost, ctvContent.tvContent)
            contentCache = cache
        }
        // Content is bound only when the collapsible text is non-empty, and the reused cache is
        // passed in so its collapse state carries over.
        ctvContent.takeIfVisible { cache.collapsibleContent().isNotEmpty() }?.bindContent(viewHolder.itemView, cache)
        layMessageRefer.bindTarget(repost.target, repost.isTargetDeleted())
        tvBottomTime.takeIfVisible { styleType.showsBottomTime() }?.let {
            it.text = TimeFormatter.format(repost.createdAt, styleType)
        }
    }

}
