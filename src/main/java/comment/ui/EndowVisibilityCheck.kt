/*
 * Predicate for showing gift counts: true only when endowCount is positive and the comment isn't
 * collapsed.
 */
package comment.ui

import com.weltatix.jike.library.data.server.meta.type.message.Comment

/**
 * 打赏按钮显示策略:
 * 如果没有打赏，或者已经收起，就不显示
 */
class EndowVisibilityCheck(private val comment: Comment) : () -> Boolean {
    override fun invoke(): Boolean {
        return comment.endowCount > 0 && !comment.collapsed
    }

}
