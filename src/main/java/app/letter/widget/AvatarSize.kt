/*
 * Describes a fixed set of avatar dimensions: size for the avatar itself, bound for the overlays
 * drawn around it, and badgeSpace for the sponsor badge inset. Instances exist only through the
 * companion, and equality compares all three values.
 */
package app.letter.widget

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Immutable
class AvatarSize private constructor(val size: Dp, val bound: Dp, val badgeSpace: DpSize) {
    // 环宽
    private val ringWidth: Dp = (bound - size) / 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarSize) return false

        if (size != other.size) return false
        if (bound != other.bound) return false
        if (badgeSpace != other.badgeSpace) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal sizes hash equally.
     */
    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + bound.hashCode()
        result = 31 * result + badgeSpace.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvatarSize(size=$size, bound=$bound, badgeSpace=$badgeSpace)"
    }

    companion object {
        val tiny = AvatarSize(30.dp, 38.dp, DpSize(2.dp, 2.dp))
        private val small = AvatarSize(40.dp, 52.dp, DpSize(4.dp, 4.dp))
        /**
         * Bound exceeds size by 12dp, which leaves a 6dp ring on each side of the 44dp avatar.
         */
        val medium = AvatarSize(44.dp, 56.dp, DpSize(5.dp, 5.dp))
        private val large = AvatarSize(50.dp, 64.dp, DpSize(5.dp, 5.dp))
        private val xlarge = AvatarSize(60.dp, 76.dp, DpSize(10.dp, 10.dp))
        private val xxlarge = AvatarSize(70.dp, 90.dp, DpSize(15.dp, 10.dp))

        private val sizes = listOf(tiny, small, medium, large, xlarge, xxlarge)
    }
}
