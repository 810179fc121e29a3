/*
 * Exposes the confirm and reject haptic type ids, read from HapticConstants.instance on each
 * access rather than cached.
 */
package haptic

class HapticType {
    companion object {
        @JvmStatic
        fun identity(value: Int): Int = value

        @JvmStatic
        fun isSame(left: Int, right: Int): Boolean = left == right

        val confirm: Int
            get() = HapticConstants.instance.confirm

        val reject: Int
            get() = HapticConstants.instance.reject
    }
}
