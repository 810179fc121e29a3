package app.feed.ui

import android.content.Context
import app.account2.AccountHelper
import app.api.ResourceApi
import app.common.BusManager
import app.dialog.DialogUtil
import app.page.trackCommentMenuClick
import app.util.ClipboardHelper
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import event.CommentTopEvent

/**
 * The long-press menu of a comment. The holders show the first list, open the second one from
 * "更多", and handle reply, block, conversation and pin themselves; copy, report and delete are
 * handled here.
 */
object CommentMenuHelper {
    private const val REPLY = "回复"
    private const val COPY = "复制"
    private const val VIEW_CONVERSATION = "查看对话"
    private const val PIN = "置顶"
    private const val UNPIN = "取消置顶"
    private const val DELETE = "删除"
    private const val REPORT = "举报"
    private const val BLOCK = "拉黑"
    private const val MORE = "更多"

    /**
     * First: the items shown at once, ending with "更多" when the second list is not empty.
     * Second: the items behind "更多". allowLocate offers "查看对话" for a reply.
     */
    fun menuItemsOf(comment: Comment, allowLocate: Boolean): Pair<List<String>, List<String>> {
        val isMine = AccountHelper.instance.isMine(comment)
        val items = mutableListOf(REPLY)
        if (comment.hasTextContent()) items.add(COPY)
        if (allowLocate && comment.replyToComment != null) items.add(VIEW_CONVERSATION)
        if (comment.pinnable) items.add(if (comment.isPinned) UNPIN else PIN)
        if (comment.deletable) items.add(DELETE)

        val more = mutableListOf<String>()
        if (!isMine) {
            more.add(REPORT)
            // Only the author of the commented message may block the commenter.
            if (AccountHelper.instance.isMyId(comment.targetAuthorId)) more.add(BLOCK)
        }
        if (more.isNotEmpty()) items.add(MORE)
        return items to more
    }

    fun getMenuItems(comment: Comment, allowLocate: Boolean) = menuItemsOf(comment, allowLocate)

    /**
     * Runs copy, report and delete; false for any other item, which the caller then handles.
     */
    fun handleMenuItem(context: Context, menuItem: String, comment: Comment): Boolean {
        when (menuItem) {
            COPY -> ClipboardHelper.copy(context, comment.textContent)
            REPORT -> ResourceApi.reportMessage(comment, null).subscribe()
            DELETE -> DialogUtil.showConfirmDialog(context, "确定删除这条评论？", DELETE) {
                ResourceApi.removeComment(comment.id(), comment.targetType)
                        .subscribe { BusManager.post(CommentTopEvent(comment, false)) }
            }
            else -> return false
        }
        trackMenuClick(comment, menuItem)
        return true
    }

    fun trackMenuClick(comment: Comment, menuItem: String) = comment.trackCommentMenuClick(menuItem)

    fun reportAction(comment: Comment, menuItem: String) = trackMenuClick(comment, menuItem)
}
