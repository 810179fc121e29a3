/*
 * Base comment row. A tap on the item opens a bottom menu whose actions go through the presenter
 * gate. Taps on the inline reply area go to the onReplyClick hook. bindItem styles the divider by
 * the row's position among hot comments and shows inline hot replies when the comment has primary
 * replies. bindData hands the comment and those replies to TaskManager as one list, and falls back
 * to the base handling when no inline replies apply.
 */
package com.weltatix.jike.business.comment.ui

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.a.ActivityCallback
import com.weltatix.jike.business.a.TaskManager
import com.weltatix.jike.business.comment.ui.presenter.CommentGate
import com.weltatix.jike.business.comment.ui.widget.ReplyCommentLayout
import com.weltatix.jike.business.feed.ui.FeedMenus
import com.weltatix.jike.b.Analytics
import com.weltatix.jike.c.ActivityUtils
import com.weltatix.jike.core.g.ArgsCallback
import com.weltatix.jike.core.g.Callback
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityHelper
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.ktx.common.colorOf
import com.weltatix.jike.ktx.common.viewIf

abstract class CommentViewHolder(itemView: View, host: RecyclerHost<*>) : BaseCommentViewHolder(itemView, host) {
    @JvmField
    @BindView
    var dividerLine: View? = null
    @JvmField
    @BindView
    var layReplyComment: ReplyCommentLayout? = null

    /**
     * The gate that receives reply and conversation requests from the menu.
     */
    protected abstract val presenter: CommentGate

    protected open fun onReplyClick(comment: Comment) {}

    override fun bindClickListeners() {
        super.bindClickListeners()
        // 点击条目弹出操作菜单，仅在可操作时响应
        b_2.c(itemView)
                .a { isActionable() }
                .b { showMenu(presenter, item) }
                .m()
        layReplyComment?.onClickAction = Callback {
            // isActionable is checked when the click happens, not when the listener is attached.
            if (isActionable()) {
                onReplyClick(item)
            }
        }
    }

    override fun bindItem(commentCard: Comment?, item: Comment, position: Int) {
        super.bindItem(commentCard, item, position)
        // 热门评论分割线
        dividerLine?.takeIf { adapter is CommentAdapter }
                ?.run {
                    val adapter = adapter as CommentAdapter
                    val nextPos = position + 1
                    val isLastHot = item.isHot
                            && (nextPos >= adapter.items.size || !(adapter.getItem(nextPos) as Comment).isHot)
                    val isLast = position == adapter.items.size - 1

                    val lp = layoutParams as LinearLayout.LayoutParams
                    // 如果当前是热门评论且后一条评论不是热门评论
                    // 如果是最后一条评论的时候（没有显示加载更多），则置0
                    // 否则置72dp
                    lp.leftMargin = if (isLastHot || isLast && !adapter.isLoadMoreShown) {
                        0
                    } else {
                        org.jetbrains.anko.b_2.a(context, 72f)
                    }
                    // After the last hot comment the divider becomes a taller gray block that
                    // separates the hot section; every other row gets a thin divider line.
                    lp.height = itemView.resources.getDimension(
                            if (isLastHot) R.dimen.list_msg_divider_height else R.dimen.divider_size_thin).toInt()
                    setBackgroundColor(context.colorOf(
                            if (isLastHot) R.color.jike_background_gray else R.color.jike_divider_gray))
                }
        // 回复评论内容
        layReplyComment?.viewIf { isReplyShown(item) }
                ?.bindReplies(item, item.hotReplies)
    }

    /**
     * Inline replies count as shown only if this layout has a reply area and the comment is marked
     * as primary-replied.
     */
    private fun isReplyShown(comment: Comment) = layReplyComment != null && comment.isPrimaryReplied

    override fun bindData(host: ActivityCallback, data: Comment) {
        // This is null when there are no hot replies or the reply area is not shown, which sends
        // the call to the base class.
        val replies = data.hotReplies.takeUnless { it.isEmpty() || !isReplyShown(data) }
        if (replies != null) {
            // Enqueues a single list: the comment first, followed by each of its hot replies.
            TaskManager.get().enqueue(host, mutableListOf(data).also {
                it.addAll(replies)
            })
        } else {
            super.bindData(host, data)
        }
    }

    override fun hasReplyToComment(comment: Comment): Boolean {
        // Offers a reply-to link only when the comment allows replies and they are not already
        // shown inline.
        return comment.canShowReply() && !isReplyShown(comment)
    }

    private fun showMenu(gate: CommentGate, comment: Comment) {
        // Does nothing if the gate is an activity that is no longer alive.
        if (gate is Activity && !ActivityHelper.isAlive(gate)) {
            return
        }
        KeyboardUtils.hideKeyboard(itemView)
        // The first menu is shown now, and the second is kept for the "more" entry.
        val (menu, more) = FeedMenus.getMenus(comment, true)
        val context = itemView.context
        ActivityUtils.showBottomMenu(context, menu, "", object : ArgsCallback {
            override fun call(args: Any?) {
                handleMenu(menu = args as String)
            }

            fun handleMenu(menu: String) {
                // Local handling happens only when FeedMenus did not already consume the chosen
                // entry.
                if (!FeedMenus.handleMenu(context, menu, comment)) {
                    val eventName = when (menu) {
                        "回复" -> {
                            // The comment's reply route from replyRouter is passed to the gate.
                            gate.openReply(replyRouter.route(comment))
                            "reply"
                        }
                        "查看对话" -> {
                            gate.openConversation(comment)
                            "view_conversation"
                        }
                        "更多" -> {
                            // Opens the second menu with this same callback, so its choices also
                            // come back through handleMenu. No event is tracked for this step.
                            ActivityUtils.showBottomMenu(context, more, "", this)
                            null
                        }
                        else -> {
                            null
                        }
                    }
                    // Only the reply and view-conversation choices send an analytics event.
                    if (eventName != null) {
                        Analytics.track(eventName, comment)
                    }
                }
            }
        })
    }
}
