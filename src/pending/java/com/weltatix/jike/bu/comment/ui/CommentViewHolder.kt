/*
 * Base holder for a comment row that adds an action menu, an inline hot-reply block, a
 * feed-specific divider and theme colours on top of BaseCommentViewHolder. Inline replies depend
 * on the optional ReplyCommentLayout being present and on the comment reporting isPrimaryReplied.
 * When both hold, isReply is false and bindHotReplies sends the comment and its replies to
 * ItemUpdater as one list instead of using the base path. Subclasses supply the presenter and may
 * react to taps on the reply block.
 */
package com.weltatix.jike.bu.comment.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.biz.item.AdapterHost
import com.weltatix.jike.biz.item.ItemUpdater
import com.weltatix.jike.bu.comment.ui.presenter.CommentPresenter
import com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout
import com.weltatix.jike.bu.feed.ui.FeedCommentMenus
import com.weltatix.jike.core.util.ActivityStateUtils
import com.weltatix.jike.core.util.ToastHelper
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.util.DialogUtils
import app.util.RxUtils

import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dimen
import io.belvinor.android.sdk.ktx.view.visibleIf

abstract class CommentViewHolder(itemView: View, host: RecyclerHost<*>) : BaseCommentViewHolder(itemView, host) {

    /**
     * These are nullable so a layout may lack them, and every use below is a safe call.
     */
    @JvmField
    @BindView(R.id.layComment)
    var layRoot: View? = null

    @JvmField
    @BindView(R.id.dividerLine)
    var dividerLine: View? = null

    @JvmField
    @BindView(R.id.layReplyComment)
    var layReplyComment: ReplyCommentLayout? = null

    protected abstract val presenter: CommentPresenter

    /**
     * This is the single gate shared by isReply, the inline reply block and bindHotReplies.
     */
    private fun hasHotReply(comment: Comment): Boolean {
        return layReplyComment != null && comment.isPrimaryReplied()
    }

    val context2: Context
        get() = context

    /**
     * A comment with an inline hot-reply block is not treated as a reply, even when canShowReply
     * is true.
     */
    override fun isReply(comment: Comment): Boolean {
        return comment.canShowReply() && !hasHotReply(comment)
    }

    override fun initView2() {
        super.initView2()

        //popup
        RxUtils.mapNotNull(f.g.a.c.a.b(itemView)) { item }
                .I {
                    showCommentMenu(presenter, it)
                }
                .a()
        layReplyComment?.setOnClickAction {
            // This guards against a tap that arrives before any item is bound.
            if (hasItem()) {
                onReplyLayoutClick(item)
            }
        }
    }

    override fun onBindItem(last: Comment?, newItem: Comment, position: Int) {
        super.onBindItem(last, newItem, position)
        //divider
        dividerLine?.apply {
            // The divider is restyled only under FeedAdapter; its parent must be a LinearLayout or
            // the cast throws.
            if (adapter is FeedAdapter) {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = context.dimen(R.dimen.size_two_point_five)
                    height = context.dimen(R.dimen.divider_height)
                }
                setBackgroundColor(context.color(theme2().dividerColor))
            }
        }

        layReplyComment?.visibleIf { hasHotReply(newItem) }?.apply {
            val list = newItem.hotReplies
            bind(newItem, list)
            applyCollapsedAlpha(this)
        }
    }

    protected open fun onReplyLayoutClick(comment: Comment) {

    }

    private fun showCommentMenu(presenter: CommentPresenter, comment: Comment) {
        // If the presenter is a destroyed Activity, a toast is shown and no menu is built.
        if (presenter is Activity && ActivityStateUtils.isDestroyedCompat(presenter)) {
            ToastHelper.show(itemView)
            return
        }

        // The first list is shown now; the second goes to the listener for its nested "更多" dialog.
        val (menuList, actionList) = FeedCommentMenus.buildMenus(comment, true, presenter)
        val context = itemView.context
        DialogUtils.showList(context, menuList, "", CommentMenuListener(context, comment, presenter, this, actionList))
    }

    override fun applyTheme2(theme: Theme) {
        super.applyTheme2(theme)
        layRoot?.setBackgroundColor(context.color(theme.backgroundColor))
        layReplyComment?.setCommentReplyTheme(theme.replyTheme)
    }

    override fun bindHotReplies(host: AdapterHost, data: Comment) {
        // This is null when there are no replies or no inline block. For example, three hot
        // replies but no layReplyComment fall back to super.
        val asReply = data.hotReplies.takeIf {
            it.isNotEmpty() && hasHotReply(data)
        }
        if (asReply != null) {
            // The comment comes first, followed by its replies, as one update list.
            ItemUpdater.get().update(host, mutableListOf<Any>(data).apply {
                addAll(asReply)
            })
        } else {
            super.bindHotReplies(host, data)
        }
    }
}
