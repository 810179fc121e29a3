/*
 * Renders the collapse row that separates visible comments from folded ones and turns a tap on it
 * into an expand or collapse toggle. bindItem sets the labels from the row's hasExpanded flag and
 * checks the host's data for unfolded comments. onExpandClick flips that flag on the shared
 * CommentCollapse and posts a SenderFlagEvent carrying the host, which CommentAdapter handles to
 * add or remove the folded comments.
 */
package comment.ui

import android.view.View
import app.collections.FeedHost
import app.collections.FeedInsertable
import app.common.BusManager
import app.util.ViewBinder
import com.weltatix.jike.bu.comment.domain.CommentCollapse
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import event.SenderFlagEvent
import ui.binding.ConstraintTextBinding2
import app.delegate.unsafeLazy
import view.takeIfVisible
import view.visibleOrGone

class CollapseViewHolder(itemView: View, host: FeedHost<*>) : CommentViewHolder(itemView, host) {

    private val binding by unsafeLazy { ViewBinder.bind(ConstraintTextBinding2::class.java, itemView) }

    override fun bindItem(item: Comment?, newItem: Comment, position: Int) {
        binding.run {
            // Only CommentCollapse rows are bound; any other item leaves the views unchanged.
            if (newItem is CommentCollapse) {
                thirdText.text = if (newItem.hasExpanded) "\u4ee5\u4e0b\u662f\u6298\u53e0\u8bc4\u8bba" else "\u67e5\u770b\u6298\u53e0\u8bc4\u8bba"
                // secondText gets the notice only while the row is expanded; when takeIfVisible
                // yields null the apply block is skipped.
                secondText.takeIfVisible { newItem.hasExpanded }?.apply {
                    text = "\u90e8\u5206\u8bc4\u8bba\u53ef\u80fd\u5305\u542b\u975e\u53cb\u5584\u5185\u5bb9\uff0c\u7ecf\u4f5c\u8005\u6216\u5e73\u53f0\u6298\u53e0"
                }
                constraintLayout.setOnClickListener { onExpandClick(newItem) }
                // 没有未折叠的评论时才显示
                firstText.visibleOrGone {
                    // FeedInsertable entries are skipped before the cast to Comment, so the first
                    // line shows only when every remaining comment is collapsed.
                    host.data.none { it !is FeedInsertable && !(it as Comment).collapsed }
                }
            }
        }
    }

    private fun onExpandClick(newItem: CommentCollapse) {
        val collapse = newItem
        // The shared row object is toggled before posting, so the adapter reads the new state.
        // host lets only the owning adapter react.
        collapse.hasExpanded = !collapse.hasExpanded

        BusManager.post(SenderFlagEvent(collapse.hasExpanded, host))
    }
}
