package compress

import kotlin.math.max
import kotlin.math.min

object DialogFactory {
    /**
     * Scale (at most 1) that brings [size] within [limit]; the shorter side is held to the
     * shorter limit and the longer side to the longer one, so 1920x1080 fits 1080x1920 as is.
     */
    fun scaleRatio(size: Pair<Int, Int>, limit: Pair<Int, Int>): Float {
        val short = min(size.first, size.second)
        val long = max(size.first, size.second)
        if (short <= 0 || long <= 0) return 1f
        val shortLimit = min(limit.first, limit.second)
        val longLimit = max(limit.first, limit.second)
        return min(1f, min(shortLimit.toFloat() / short, longLimit.toFloat() / long))
    }
}
