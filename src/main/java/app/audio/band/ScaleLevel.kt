/*
 * Treats level values as bit flags when comparing, and computes a two-bit level from left and
 * right measurements against a threshold of 1.5 dip in pixels.
 */
package app.audio.band

import app.theme.dipFloatToPx
import app.util.AppContext

open class ScaleLevel(
    val value: Int
) {

    override fun equals(other: Any?): Boolean {
        val otherValue = (other as? ScaleLevel)?.value ?: return false
        // Levels that share any bit also count as equal: 3 equals both 1 and 2, while 1 and 2
        // differ and 0 equals only 0.
        return this.value == otherValue || (this.value and otherValue) > 0
    }

    override fun hashCode(): Int {
        return value
    }

    companion object {
        /**
         * Computed once, using the app context, when the companion is first used.
         */
        val scale = dipFloatToPx(AppContext.app, 1.5f)

        // Bit 1: left below scale, bit 2: right below scale
        fun resolveLevel(left: Int, right: Int): Int {
            var level = 0
            if (left < scale) level++
            if (right < scale) level += 2

            return level
        }
    }
}
