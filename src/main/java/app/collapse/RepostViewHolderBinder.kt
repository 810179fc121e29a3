/*
 * Binds a repost into a RepostViewHolder: collapsible text, the referenced target, time, edit
 * button and a lazily created GiftEndowerHolder. Click handlers are set once in init and read the
 * repost field, so they act on whatever repost the latest bind stored. bind reuses the cached
 * RepostContent while both the repost and its content equal the cached ones, and builds a new one
 * otherwise.
 */
package app.collapse

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.core.JikeRouter
import app.core.UgcStyleType
import app.core.formatStyleTime
import app.page.handleReferClick
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.refer.MessageReferLayout
import feed.card.post.RepostViewHolder
import repost.RepostContent
import io.belvinor.android.sdk.ktx.view.visibleIf

/**
 *
 * 转发消息
 *
 */
class RepostViewHolderBinder(
    private val viewHolder: RepostViewHolder,
    private val styleType: UgcStyleType,
) {

    private var repost: Repost? = null
    private val contentView: CollapseTextView
        get() = viewHolder.binding.actionsBinding.collapseTextView
    private val referView: MessageReferLayout
        get() = viewHolder.binding.actionsBinding.referLayout

    private val editButton: TextView
        get() {
            return viewHolder.binding.actionsBinding.firstTextView
        }
    private val timeView: TextView
        get() {
            return viewHolder.binding.actionsBinding.secondTextView
        }

    /**
     * Created on first access during bind, from the item view's context, then reused for every
     * later bind.
     */
    private val referLayoutLazy =
        lazy { GiftEndowerHolder(viewHolder.itemView.context) }
    private val referLayout
        get() = referLayoutLazy.value

    init {
        referView.setClickAction { repost?.let { handleReferClick(it) } }
        editButton.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        // Does nothing while the holder has no item.
        val messageBase = viewHolder.item ?: return
        JikeRouter.openEditHistory(viewHolder.itemView.context, messageBase, styleType)
    }

    private var cachedCollapsible: RepostContent? = null

    fun bind(repost: Repost) {
        this.repost = repost
        CollapseHelper.bindCollapse(contentView) { repost }
        if (!styleType.enableCollapse) {
            contentView.resetLineLimits()
        }
        var collapsible = cachedCollapsible
        //原先的缓存内容与当前内容不一致，需要重新生成
        if (collapsible != null && !(collapsible.repost == repost && collapsible.repost.content == repost.content)) {
            collapsible = null
        }
        if (collapsible == null) {
            collapsible = RepostContent(repost, contentView.tvContent)
            cachedCollapsible = collapsible
        }
        contentView.bind(viewHolder.itemView, collapsible)

        // The text view is hidden when the collapsible content is empty.
        contentView.isVisible = collapsible.collapsibleContent().isEmpty().not()
        referView.bind(repost.target, repost.isTargetDeleted)
        timeView.visibleIf { styleType.isTimeOnly }?.setText(repost.createdAt.formatStyleTime(styleType))
        // Shown only when the style allows edit time and editedAt is set.
        editButton.isVisible = styleType.showEditTime && repost.editedAt.isSet
        referLayout.bind(repost, viewHolder.binding.actionsBinding.actionBar)
    }

}
