/*
 * Holds a refresh indicator's stroke width and background and foreground colors as an immutable
 * value. Equality, hashing and toString are written by hand over all three fields. Because the
 * constructor is private, code outside the class can get an instance only through DefaultStyle.
 */
package app.letter.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class RefreshIndicatorStyle private constructor(
    val strokeWidth: Dp,
    val backgroundColor: Color,
    val foregroundColor: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshIndicatorStyle) return false

        if (strokeWidth != other.strokeWidth) return false
        if (backgroundColor != other.backgroundColor) return false
        if (foregroundColor != other.foregroundColor) return false

        return true
    }

    /**
     * The hash combines the three fields with a multiplier of 31, so styles that are equal have
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = strokeWidth.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + foregroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "RefreshIndicatorStyle(strokeWidth=$strokeWidth, backgroundColor=$backgroundColor, foregroundColor=$foregroundColor)"
    }

    companion object {
        val DefaultStyle = RefreshIndicatorStyle(5.dp, Color(0XFFDEE2E5), Color(0XFF34485F))
    }
}
