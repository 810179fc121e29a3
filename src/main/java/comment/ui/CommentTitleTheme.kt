/*
 * Holds the three color resource ids for a comment title row, which
 * CommentTitleViewHolder.applyTheme resolves to the row background, title text and divider colors.
 * It compares and hashes by those three values, so equal themes match inside CommentTheme.equals.
 */
package comment.ui

import androidx.annotation.ColorRes
import com.weltatix.jike.R

class CommentTitleTheme(
    @ColorRes val backgroundColor: Int,
    @ColorRes val contentTextColor: Int,
    @ColorRes val dividerColor: Int
) {
    companion object {
        private val DEFAULT = CommentTitleTheme(
            R.color.color_white,
            R.color.color_black75,
            R.color.color_divider
        )

        fun getDefault(): CommentTitleTheme = DEFAULT
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentTitleTheme) return false

        if (backgroundColor != other.backgroundColor) return false
        if (contentTextColor != other.contentTextColor) return false
        if (dividerColor != other.dividerColor) return false

        return true
    }

    override fun hashCode(): Int {
        // For ids a, b and c the result is (31 * a + b) * 31 + c, which is 961a + 31b + c, with
        // Int wraparound on overflow.
        var result = backgroundColor
        result = 31 * result + contentTextColor
        result = 31 * result + dividerColor
        return result
    }

    override fun toString(): String {
        return "CommentTitleTheme(backgroundColor=$backgroundColor, contentTextColor=$contentTextColor, dividerColor=$dividerColor)"
    }
}
