/*
 * Bundles the color resource ids and nested sub-themes that style a comment screen, with one
 * shared default instance returned by getDefault. The color fields hold resource ids rather than
 * resolved colors, so a Context must resolve them before use, as CommentTitleViewHolder does for
 * its title theme. Equality and hashing are value-based over all seven properties, so two
 * separately built themes with identical contents compare equal and hash alike.
 */
package comment.ui

import androidx.annotation.ColorRes
import com.weltatix.jike.R
import app.input.InputTheme

class CommentTheme(
        @ColorRes val backgroundColor: Int,
        @ColorRes val tittleColor: Int,
        @ColorRes val dividerColor: Int,
        @ColorRes val headerBottomDividerColor: Int,
        val itemTheme: CommentItemTheme,
        val titleTheme: CommentTitleTheme,
        val inputTheme: InputTheme
) {

    companion object {
        /**
         * Built once when the companion object initializes; every getDefault call returns this
         * same instance, and its val properties cannot be reassigned.
         */
        private val DEFAULT = CommentTheme(
                R.color.color_white,
                R.color.color_black75,
                R.color.color_divider,
                R.color.background,
                CommentItemTheme.DEFAULT,
                CommentTitleTheme.getDefault(),
                InputTheme.DEFAULT
        )
        fun getDefault() = DEFAULT
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentTheme) return false

        // Ids are compared, not the colors they resolve to, so two different resources that
        // resolve to the same color still make the themes unequal.
        if (backgroundColor != other.backgroundColor) return false
        if (tittleColor != other.tittleColor) return false
        if (dividerColor != other.dividerColor) return false
        if (headerBottomDividerColor != other.headerBottomDividerColor) return false
        // Nested themes are compared through their own equals; CommentTitleTheme compares its
        // three ids, so equal-valued title themes do not break equality here.
        if (itemTheme != other.itemTheme) return false
        if (titleTheme != other.titleTheme) return false
        if (inputTheme != other.inputTheme) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property as result = 31 * result + next in declaration order, so the same
        // values in other fields give different hashes; Int overflow simply wraps, which is
        // harmless for a hash.
        var result = backgroundColor
        result = 31 * result + tittleColor
        result = 31 * result + dividerColor
        result = 31 * result + headerBottomDividerColor
        result = 31 * result + itemTheme.hashCode()
        result = 31 * result + titleTheme.hashCode()
        result = 31 * result + inputTheme.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentTheme(backgroundColor=$backgroundColor, tittleColor=$tittleColor, dividerColor=$dividerColor, headerBottomDividerColor=$headerBottomDividerColor, itemTheme=$itemTheme, titleTheme=$titleTheme, inputTheme=$inputTheme)"
    }
}
