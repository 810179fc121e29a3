/*
 * Extends the UGC card holder for original posts. The base class binds the header, subtitle and
 * action bar; this class adds a content presenter and an optional top-comment strip. initViews
 * creates the lateinit contentPresenter and wires the top-comment listeners, so it must run before
 * bindItem or bindData use the presenter. When a post has attached comments and the style allows
 * it, the first one is shown. Tapping it opens the comment page, and a change to it refreshes the
 * item and posts a CommentEvent.
 */
package com.weltatix.jike.bu.feed.ui.card.post.viewholder

import android.view.View
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.CommentArgs
import com.weltatix.jike.bu.comment.ui.CommentPageRequest
import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout
import com.weltatix.jike.bu.feed.ui.base.FeedActionBinder
import com.weltatix.jike.bu.feed.ui.base.model.FeedCardModel
import com.weltatix.jike.bu.feed.ui.card.post.presenter.OriginalPostContentPresenter
import com.weltatix.jike.common.event.comment.CommentEvent
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.StyleType
import com.weltatix.jike.helper.ContentUtils
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import io.belvinor.android.sdk.ktx.content.bundleOf
import io.belvinor.android.sdk.ktx.view.visibleIf

open class OriginalPostViewHolder(view: View, host: RecyclerHost<*>, val styleType: StyleType)
    : UgcViewHolder<OriginalPost>(view, host, styleType) {
    /**
     * Nullable because a layout may lack this view; every use goes through a safe call.
     */
    @JvmField
    @BindView(R.id.lay_top_comment)
    var layTopComment: TopCommentLayout? = null

    /**
     * Each read builds a new host from the holder and its current style type.
     */
    override val actionHost: ActionLayoutStub.ActionLayoutHost
        get() = FeedActionBinder.create(this, styleType)

    override fun createCardItem(item: OriginalPost): FeedCardModel {
        return FeedCardModel(item)
    }

    override fun bindData(position: Int, payload: Any?) {
        super.bindData(position, payload)
        // Partial updates reach the presenter only after the base class has handled the payload.
        contentPresenter.bindPayload(position, payload)
    }

    protected lateinit var contentPresenter: OriginalPostContentPresenter

    private fun onTopCommentClick(layTopComment: TopCommentLayout) {
        // With no current item, the tap does nothing and no click is recorded.
        val post = item as OriginalPost? ?: return
        // The style type and the post's recommend subtitle travel as extras to the comment page.
        Navigator.openComment(layTopComment.context, CommentPageRequest(post, CommentArgs(true, true)),
                bundleOf("SOURCE_UGC_STYLE_TYPE" to styleType,
                        "SOURCE_UGC_RECOMMEND_SUBTITLE" to post.recommendSubtitle()))
        ContentUtils.recordTopCommentClick(post)
    }

    override fun bindItem(oldItem: OriginalPost?, newItem: OriginalPost, position: Int) {
        super.bindItem(oldItem, newItem, position)
        // The content presenter is bound after the base class, and before the top-comment strip is
        // updated.
        contentPresenter.bindPost(newItem)
        // Shows the first attached comment only when the style allows it
        layTopComment?.visibleIf { newItem.hasAttachedComment() && styleType.showTopComment() }
                ?.bindComment(newItem.attachedComments[0])
    }

    override fun initViews() {
        super.initViews()
        contentPresenter = OriginalPostContentPresenter(this, styleType)
        // On change, the item is refreshed first; the event is posted only if the post still has
        // an attached comment, and it carries that first comment and rawHost.
        layTopComment?.onCommentChangeListener = {
            onItemChanged()
            (item as OriginalPost?)?.takeIf { it.hasAttachedComment() }?.run {
                GlobalEventBus.post(CommentEvent(attachedComments[0], rawHost))
            }
        }
        layTopComment?.run {
            // The click subscription is set up only when the top-comment view exists.
            clicks().subscribe {
                onTopCommentClick(this)
            }
        }
    }
}
