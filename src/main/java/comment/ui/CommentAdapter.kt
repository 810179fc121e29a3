/*
 * Keeps a comment list with an optional section title at the top and at most one collapse row
 * ahead of folded comments. After each load, onLoadComplete inserts the title and moves folded
 * comments behind the collapse row. setItems saves the old collapse row so its expanded state
 * survives a reload. Bus events, received while attached to a RecyclerView, patch matching items,
 * remove comments, move comments in or out of the folded set, and show or hide the folded block
 * when this adapter's own collapse row posts a SenderFlagEvent. Load-more is turned off while
 * folded comments are hidden and turned back on when they are shown.
 */
package comment.ui

import adapter.ViewHolderAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.BusManager
import app.user2.UgcMessageWithSender
import app.gift2.GiftTarget
import app.user.markStoryRead
import app.user2.UserIdsHolder
import app.util.ViewUtils.inflateView
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.domain.CommentCollapse
import com.weltatix.jike.bu.comment.domain.CommentTitle
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import event.CommentFlagged
import event.CommentTopEvent
import event.CommentUpdateEvent
import event.HostIndexEvent
import event.SenderFlagEvent
import org.greenrobot.eventbus.Subscribe

abstract class CommentAdapter
constructor(
    protected val layoutId: Int,
    private val theme: CommentTheme = CommentTheme.getDefault()
) : ViewHolderAdapter<CommentViewHolder, Comment>(CommentViewHolder::class.java) {

    // Collapse row taken from the data before the last setItems call. onLoadComplete reuses it
    // when the new data has none, so hasExpanded carries over.
    private var lastCollapse: CommentCollapse? = null

    protected open fun hasTitleCount() = false

    protected open fun getSectionHint(): CommentsSectionHint? = null

    protected open fun isCollapseEnabled() = true

    /**
     * 是否显示分段标题
     */
    protected open fun shouldShowTitle() = true

    fun isItemUpdatable() = true

    // Null when there is no title, so callers can use let.
    private fun indexOfTitle() = data.indexOfFirst { it is CommentTitle }.takeIf { it >= 0 }

    // Gives -1 when there is no collapse row; isInstanceAt treats -1 as out of range.
    private fun indexOfCollapse() = data.indexOfFirst { it is CommentCollapse }

    private fun collapseAdapterPosition() = dataIndexToPosition(indexOfCollapse())

    // Compares the exact class, so subclasses do not match.
    private fun <T> isInstanceAt(index: Int, cls: Class<T>) = index in 0 until dataCount && getItem(index).javaClass == cls

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Bus events reach this adapter only between attach and detach.
        BusManager.register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        BusManager.unregisterFromActivity(this)
    }

    // When top is false, the comment goes before the first item that is neither a title nor
    // pinned. For example, [Title, pinned A, B] becomes [Title, pinned A, new, B]. If no such item
    // exists, or top is true, it is appended.
    fun addComment(comment: Comment, top: Boolean) {
        if (!top) {
            for (i in 0 until dataCount) {
                val c = getItem(i)
                if (c is CommentTitle || c.isPinned) {
                    continue
                }
                data.add(i, comment)
                finishLoading()
                return
            }
        }
        appendItems(listOf(comment))
    }

    override fun createInsertViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder = when (viewType) {
        // The adapter is passed as host, so the SenderFlagEvent from this row passes the sender
        // check in onEvent(SenderFlagEvent).
        1 -> CollapseViewHolder(inflateView(parent.context, R.layout.constraint_text2, parent), this)
        else -> CommentTitleViewHolder(inflateView(parent.context, 2131558619, parent), this)
    }

    override fun clearData() {
        data.clear()
        // Also resets the load-more end state, so a new load can page again.
        setLoadMoreEnd(false)
        notifyDataSetChanged()
    }

    override fun onLoadComplete() {
        // The title is added only when comments exist and index 0 is not already a title.
        if (shouldShowTitle() && !isInstanceAt(0, CommentTitle::class.java)) {
            // 有评论显示分割
            if (dataCount > 0) {
                data.add(0, CommentTitle("\u5168\u90e8\u8bc4\u8bba", theme.titleTheme, hasTitleCount(), isAuthorTitleHidden(), getSectionHint()))
            }
        }
        if (isCollapseEnabled()) {
            val collapseExists = isInstanceAt(indexOfCollapse(), CommentCollapse::class.java)
            // Finds the first collapsed item. If its index is above 0, it moves that item and
            // everything after it into the row's list, then appends the row, and re-appends the
            // moved items when expanded. For example, [Title, A, B, C*, D] with C collapsed
            // becomes [Title, A, B, Collapse], plus C and D after it if expanded. Returns whether
            // anything was moved.
            val collapse: (CommentCollapse) -> Boolean = { collapse ->
                val startCollapseIndex = data.indexOfFirst { it.collapsed }.apply {
                    if (this > 0) {
                        // 存在折叠内容
                        val collapsedComments = ArrayList(data.subList(this, dataCount))
                        data.removeAll(collapsedComments)
                        collapse.collapsedComments.addAll(collapsedComments)

                        data.add(collapse)
                        // 恢复已展开的状态
                        if (collapse.hasExpanded) {
                            data.addAll(collapsedComments)
                        }
                        // 更新 loadMore
                        updateLoading(collapse.hasExpanded)
                    }
                }
                startCollapseIndex > 0
            }
            if (collapseExists) {
                // 最后一条可折叠且未折叠评论的索引
                var end = data.indexOfLast { it.collapsible && !it.collapsed }
                // 第一条可折叠且已折叠评论的索引
                var start = data.indexOfFirst { it.collapsible && it.collapsed }
                // The row stays put when the last unfolded collapsible comment is at or before it
                // and the first folded one is at or after it. For example, with the row at 3, end
                // 2 and start 4 keep it. If no folded collapsible comment exists, start is -1 and
                // the row is re-placed.
                if (end <= indexOfCollapse() && start >= indexOfCollapse()) {
                    // 折叠项位置无需调整
                } else {
                    val collapseItem = data[indexOfCollapse()] as CommentCollapse
                    data.remove(collapseItem)
                    // If nothing is left to fold, the row goes back at the end of the list.
                    if (!collapse(collapseItem)) {
                        data.add(collapseItem)
                    }
                }
            } else {
                // With no row in the list, one is added only if the data holds folded comments.
                collapse(lastCollapse ?: CommentCollapse())
            }
        }
    }

    protected open fun isAuthorTitleHidden() = false

    @Subscribe
    fun onEvent(event: CommentUpdateEvent) {
        notifyMatchedItems({ it.updateSelf(event.comment) }, false)
    }

    override fun setItems(data: List<Comment>) {
        // Read before super.setItems replaces the list. Load-more is re-enabled until
        // onLoadComplete decides again.
        lastCollapse = this.data.getOrNull(indexOfCollapse()) as? CommentCollapse
        updateLoading(true)
        super.setItems(data)
    }

    @Subscribe
    fun onEvent(event: UgcMessageWithSender) {
        notifyMatchedItems({ it.updateSelf(event.message) }, false)
    }

    @Subscribe
    fun onEvent(event: HostIndexEvent) {
        indexOfTitle()?.let { notifyItemChanged(dataIndexToPosition(it)) }
    }

    @Subscribe
    fun onEvent(event: CommentTopEvent) {
        if (!event.top) {
            //  先查找原始列表，再查找热评列表
            var index = 0
            val count = dataCount
            while (index < count) {
                val data = getItem(index)

                if (data == event.comment) {
                    removeItemAt(index)

                    // count is the size before removal, and removeFromCollapse subtracts 1
                    // whenever a collapse row exists. For example, [Title, C] gives 2 - 1 - 0 = 1,
                    // so the title is removed too.
                    val hotCommentCount = count - 1 - removeFromCollapse(event.comment)

                    if (hotCommentCount == 1) {
                        // 只剩标题时移除标题
                        indexOfTitle()?.let { removeItemAt(it) }
                    }
                    return
                }
                // When the comment is not a top-level item, its hot replies are searched. The
                // first match is removed and its parent row is redrawn.
                val replies = data.hotReplies
                if (replies != null) {
                    for (i in 0 until replies.size) {
                        val c = replies[i]
                        if (c == event.comment) {
                            replies.removeAt(i)
                            notifyItemChanged(dataIndexToPosition(index))
                            return
                        }
                    }
                }
                index++
            }
        }
    }

    @Subscribe
    fun onEvent(event: UserIdsHolder) {
        notifyMatchedItems({ it.user.markStoryRead(event.userIds.username) }, false)
    }

    @Subscribe
    fun onEvent(event: GiftTarget) {
        // The match predicate also marks each matching comment as endowed and raises its count by
        // one.
        notifyMatchedItems({
            (it.id() == event.targetId).also { match ->
                if (match) {
                    it.endowed = true
                    it.endowCount++
                }
            }
        }, false)
    }

    /**
     * 折叠评论收起时，禁止加载更多
     */
    @Subscribe
    fun onEvent(event: SenderFlagEvent) {
        // Events from another adapter's collapse row are ignored.
        if (event.sender != this) return
        val collapse = data.firstOrNull { it is CommentCollapse } as CommentCollapse
        if (event.flag) {
            appendItems(collapse.collapsedComments.toMutableList())
            // 展开时允许加载更多
            updateLoading(true)
        } else {
            // Hidden comments leave the visible list but stay in collapsedComments for the next
            // expand.
            data.removeAll { it.collapsed }
            // 收起时禁止加载更多
            updateLoading(false)
        }
        notifyDataSetChanged()
    }

    @Subscribe
    fun onEvent(event: CommentFlagged) {
        val collapse = data.firstOrNull { it is CommentCollapse } as CommentCollapse?
        if (!isCollapseEnabled()) {
            // Without collapsing, a flag change only redraws the comment.
            notifyItemChanged(dataIndexToPosition(indexOf(event.comment)))
        } else if (event.flag) {
            // 标记不善评论
            if (removeItem(event.comment)) {
                // The new row holds the comment but the comment itself is not re-added, so it
                // stays hidden.
                if (collapse == null) {
                    CommentCollapse().also {
                        it.collapsedComments.add(event.comment)
                        data.add(it)
                        notifyItemInserted(dataCount - 1)
                    }
                } else {
                    if (collapse.hasExpanded) {
                        collapse.collapsedComments.add(event.comment)
                        data.add(event.comment)
                        notifyItemInserted(dataCount - 1)
                    } else {
                        collapse.collapsedComments.add(event.comment)
                    }
                }
            } else {
                // A comment that was not in the visible list leaves the row untouched.
                return
            }
        } else if (!event.flag && collapse != null) {
            //取消标记不友善评论
            if (removeItem(event.comment) || collapse.collapsedComments.remove(event.comment)) {
                // 插入到最后一条未折叠评论处
                data.indexOfLast { !it.collapsed }.coerceAtLeast(0).apply {
                    data.add(this, event.comment)
                    notifyItemInserted(dataIndexToPosition(this))
                }
                removeFromCollapse(event.comment)
            }
        }
        // Redrawn so its labels reflect the new visible and folded counts.
        if (collapseAdapterPosition() > 0) {
            notifyItemChanged(collapseAdapterPosition())
        }
    }

    // Returns 1 whenever a collapse row exists, even if the comment was not in its list, and 0
    // otherwise. The row is redrawn once its list becomes empty.
    private fun removeFromCollapse(comment: Comment): Int {
        var count = 0
        val collapse = data.firstOrNull { it is CommentCollapse } as CommentCollapse?
        collapse?.collapsedComments?.apply {
            remove(comment)
            count++
            if (isEmpty()) {
                notifyItemChanged(collapseAdapterPosition())
            }
        }
        return count
    }

    private fun updateLoading(enabled: Boolean) {
        (recyclerView as? RgRecyclerView<*>)?.allowLoading = enabled
        setLoadMoreEnabled(enabled)
    }
}
