/*
 * Handles a chosen comment-menu label. Shared entries go to FeedCommentMenus first. The rest are
 * matched by their displayed text to reply, block, view conversation, pin, unpin or a further
 * list. The object is itself the list callback, so a pick from the nested "更多" list re-enters
 * invoke with menuList as the items shown.
 */
package com.weltatix.jike.bu.comment.ui

import android.content.Context

import com.weltatix.jike.biz.comment.event.CommentPinEvent
import com.weltatix.jike.biz.user.block.BlacklistManager
import com.weltatix.jike.bu.comment.ui.presenter.CommentPresenter
import com.weltatix.jike.bu.feed.ui.FeedCommentMenus
import app.util.ContextUtils
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.global.event.GlobalEventBus
import com.weltatix.jike.net.api.CommentApi
import com.weltatix.jike.util.DialogUtils

internal class CommentMenuListener(
        private val context: Context,
        private val comment: Comment,
        private val presenter: CommentPresenter,
        private val holder: CommentViewHolder,
        private val menuList: List<String>
) : (String) -> Unit {

    override fun invoke(menuItem: String) {
        // A true return means the shared handler consumed the entry, so nothing below runs and no
        // click is tracked.
        if (FeedCommentMenus.handle(context, menuItem, comment)) {
            return
        }

        var track = ""
        when (menuItem) {
            //reply
            "回复" -> {
                presenter.replyTo(holder.host.replyTarget(comment))
                track = "reply"
            }
            //block
            "加入黑名单" -> {
                BlacklistManager.block(holder.context2, comment.username(), comment.id()) {
                    // holder.position is read when the block callback fires, not when the menu was
                    // opened.
                    holder.adapter.remove(holder.position)
                }
                track = "block"
            }
            "查看对话" -> {
                presenter.viewConversation(comment)
                track = "view_conversation"
            }
            "置顶", "取消置顶" -> {
                val pin = menuItem == "置顶"
                // If any comment in the host's data is already pinned, pinning asks for
                // confirmation to replace it first.
                val hasPinnedComment = holder.host.data.find { it.isPinned } != null
                val doPin = comment@{ overlaySecondPinCommentId: Boolean ->
                    CommentApi.pinComment(comment.id(), comment.targetType, overlaySecondPinCommentId)
                            .c {
                                val activity = ContextUtils.activity(context)
                                GlobalEventBus.post(CommentPinEvent(comment, pin, activity))
                            }
                }
                // Pinning passes true for the overlay flag whether or not a pin exists; unpinning
                // passes false.
                if (pin) {
                    if (hasPinnedComment) {
                        DialogUtils.showConfirm(holder.context2,
                                "已存在置顶评论，是否替换？",
                                "替换"
                        ) { doPin(true) }
                    } else {
                        doPin(true)
                    }
                } else {
                    doPin(false)
                }
                track = "comment_menu_click"
            }
            "更多" -> DialogUtils.showList(context, menuList, "", this)
             else -> return
        }
        // track only gates the call; trackClick receives the menu label, not the track string.
        if (track.isNotEmpty()) {
            FeedCommentMenus.trackClick(comment, menuItem)
        }
    }
}
