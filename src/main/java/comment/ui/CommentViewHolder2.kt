/*
 * Binds a comment row on top of CommentViewHolder: an optional reply block that shows hot replies,
 * a brief highlight for a located comment, and a list menu opened by tapping the row. Subclasses
 * supply the optional views and the CommentActions and CommentInputOptions the menu uses.
 * initialize wires click handling once, and bindItem refreshes the row for each comment. Menu
 * picks go to CommentMenuListener, which lets CommentMenuHelper handle an item first and otherwise
 * dispatches on the label itself.
 */
package comment.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.api.CommentRequests
import app.collapse.FloatingButtonController
import app.collections.FeedHost
import app.comment.input.CommentActions
import app.comment.input.CommentInputOptions
import app.common.BusManager
import app.dialog.DialogUtil
import app.feed.ReadSyncManager
import app.feed.TaskHost
import app.feed.ui.CommentMenuHelper
import app.personal.UserBlockHelper
import app.rxlifecycle.RequestHelper
import app.rxlifecycle.flatMapNullable
import app.theme.getColor
import app.theme.getDimen
import app.util.KeyboardUtils
import app.util.activity
import app.util.ScreenUtils
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.view.widget.CollapseTextView
import event.CommentSenderEvent
import kotlinx.coroutines.delay
import view.takeIfVisible

abstract class CommentViewHolder2(itemView: View, host: FeedHost<*>) : CommentViewHolder(itemView, host) {
    /**
     * These views default to null, so each feature tied to them is skipped unless a subclass
     * overrides the property.
     */
    protected open val indentView: View? = null
    protected open val replyLayout: ReplyCommentLayout? = null
    protected open val highlightView: View? = null
    abstract val collapseText: CollapseTextView?
    abstract val timeText2: TextView?
    abstract val footerView: View?
    protected abstract val commentHost: CommentActions
    protected abstract val actionHandler: CommentInputOptions

    /**
     * Set in initialize only when timeText2, footerView and collapseText all exist; otherwise it
     * stays null and the visibility update in bindItem does nothing.
     */
    private var textBinder: FloatingButtonController? = null

    /**
     * Both conditions are needed: a comment flagged isPrimaryReplied still counts as not shown
     * when this row has no reply layout.
     */
    private fun isPrimaryReplyShown(comment: Comment): Boolean = replyLayout != null && comment.isPrimaryReplied

    override fun reportExposure(host: TaskHost, data: Comment) {
        // Hot replies are reported together with the comment only when the inline block can
        // display them; an empty list or a hidden block falls back to the base reporting.
        val hotReplies = data.hotReplies.takeIf { it.isNotEmpty() && isPrimaryReplyShown(data) }
        if (hotReplies != null) {
            ReadSyncManager.getInstance().enqueueReads(host, mutableListOf<Any>(data).apply { addAll(hotReplies) })
        } else {
            super.reportExposure(host, data)
        }
    }

    override fun applyTheme(theme: CommentItemTheme) {
        super.applyTheme(theme)
        highlightView?.setBackgroundColor(getColor(itemContext, theme.backgroundColor))
        replyLayout?.setCommentReplyTheme(theme.replyTheme)
    }

    override fun hasReplyTarget(comment: Comment): Boolean {
        // A comment whose replies are already shown inline gets no separate reply target, so the
        // reply is not offered twice.
        return comment.canShowReply() && !isPrimaryReplyShown(comment)
    }

    override fun initialize() {
        super.initialize()
        if (timeText2 != null && footerView != null && collapseText != null) {
            textBinder = FloatingButtonController(timeText2!!, collapseText!!, footerView!!)
        }
        // Each row click is mapped to the item bound at that moment, so one subscription made here
        // serves every later rebind.
        itemView.clicks().flatMapNullable { item }
                .doOnNext {
                    showCommentMenu(commentHost, actionHandler, it)
                }
                .subscribe()

        replyLayout?.setOnClickAction {
            item?.let { onCommentAction(it) }
        }
    }

    override fun bindItem(oldItem: Comment?, newItem: Comment, position: Int) {
        super.bindItem(oldItem, newItem, position)
        // The indent is restyled only under a CommentAdapter host. Its layout params are changed
        // in place, which needs the view's parent to be a LinearLayout.
        indentView?.takeIf { host is CommentAdapter }?.let {
            (it.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin = it.context.getDimen(R.dimen.space_2)
                height = it.context.getDimen(R.dimen.line_height_2)
                it.setBackgroundColor(getColor(it.context, theme.dividerColor))
            }
        }
        // The reply layout is bound with the new comment's hot replies only when
        // isPrimaryReplyShown holds for that comment.
        replyLayout?.takeIfVisible { isPrimaryReplyShown(newItem) }?.let {
            it.bindReplies(newItem, newItem.hotReplies)
            updateCollapseAlpha(it)
        }
        textBinder?.updateVisibility()
        // A located comment is tinted for 2000 ms and then cleared, in a coroutine tied to the
        // item view's scope.
        if (newItem.isLocateComment) {
            RequestHelper.launch(RequestHelper.viewScope(itemView)) {
                highlightView?.setBackgroundColor(getColor(itemContext, R.color.comment_detail_highlight))
                delay(2000)
                highlightView?.setBackgroundColor(getColor(itemContext, R.color.transparent))
            }
            // Clearing the flag at once keeps a later rebind of the same comment from flashing the
            // highlight again.
            newItem.isLocateComment = false
        }
    }

    protected open fun onCommentAction(comment: Comment) {
    }

    private fun showCommentMenu(actions: CommentActions, options: CommentInputOptions, comment: Comment) {
        if ((actions as? Activity)?.let { ScreenUtils.isActivityUsable(it) } == true) {
            KeyboardUtils.hideSoftInput(itemView)
            return
        }
        // The second list from the pair is not shown here; it is kept for the listener's follow-up
        // submenu.
        val (menuItems, menuItemListeners) = CommentMenuHelper.menuItemsOf(comment, allowLocate = true)
        val context = itemView.context
        DialogUtil.showListChoice(context, menuItems, "", CommentMenuListener(context, comment, actions, this, menuItemListeners))
    }

    /**
     * Receives the label of the chosen menu entry; menuItems is the second list from
     * CommentMenuHelper.menuItemsOf.
     */
    class CommentMenuListener(private val context: Context, private val comment: Comment, private val actions: CommentActions, private val holder: CommentViewHolder2, private val menuItems: List<String>) : (String) -> Unit {
        override fun invoke(menuItem: String) {
            // Each branch yields a tracking string, or null when nothing should be tracked. Only
            // the fact that the value is non-null matters, because trackMenuClick receives the
            // label.
            if (!CommentMenuHelper.handleMenuItem(context, menuItem, comment)) {
                when (menuItem) {
                    "回复" -> {
                        actions.scrollToPosition(holder.host.getHolderDataIndex(holder))
                        "reply"
                    }
                    "拉黑" -> {
                        UserBlockHelper.blockUser(holder.itemView.context, comment.username(), comment.id()) {
                            holder.host.notifyPositionChanged(holder.bindingAdapterPosition)
                        }
                        "block"
                    }
                    "更多" -> {
                        // Reopens a list dialog with the secondary entries and this same listener;
                        // it returns null, so the pick is not tracked.
                        DialogUtil.showListChoice(context, menuItems, "", this)
                        null
                    }
                    "查看对话" -> {
                        actions.removeComment(comment)
                        "view_conversation"
                    }
                    "置顶", "取消置顶" -> {
                        val setTop = menuItem == "置顶"
                        val all = holder.host.data
                        // Scans every item the host holds, including this comment, for a pinned
                        // Comment; entries that are not comments are ignored.
                        val anyTop = all.any { (it as? Comment)?.isPinned == true }
                        val pinAction = { top: Boolean ->
                            CommentRequests.setCommentPinned(comment.id(), comment.targetType, top)
                                    .subscribe {
                                        BusManager.post(CommentSenderEvent(comment, setTop, activity(context)))
                                    }
                        }
                        // Only pinning while another comment is already pinned asks for
                        // confirmation first. Unpinning, or pinning with none pinned, sends the
                        // request directly.
                        if (setTop) {
                            if (anyTop) {
                                DialogUtil.showConfirmDialog(holder.itemView.context, "已存在置顶评论，是否替换？", "替换") {
                                    pinAction(setTop)
                                }
                            } else {
                                pinAction(setTop)
                            }
                        } else {
                            pinAction(setTop)
                        }
                        "comment_menu_click"
                    }
                    else -> null
                }?.let {
                    // Reached for the reply, block, view-conversation and pin branches; unknown
                    // labels and the submenu entry are not tracked.
                    CommentMenuHelper.trackMenuClick(comment, menuItem)
                }
            }
        }
    }
}
