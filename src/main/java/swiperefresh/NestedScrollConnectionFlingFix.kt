/*
 * Wraps another nested scroll connection and forwards every callback to it. onPreScroll also
 * records the vertical direction of the scroll. onPreFling reports the whole velocity as consumed
 * when the fling's vertical direction differs from that record.
 */
package swiperefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.sign

/**
 * 记录最近一次 pre-scroll 的方向，fling 方向与之不一致时直接消耗全部速度。
 */
class NestedScrollConnectionFlingFix(
    private val delegate: NestedScrollConnection,
) : NestedScrollConnection {

    /**
     * Sign of the latest pre-scroll y delta: -1, 0 or 1. It starts at 0 before any pre-scroll.
     */
    private var lastSign: Float = 0f

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        lastSign = sign(available.y)
        return delegate.onPreScroll(available, source)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val delegateVelocity = delegate.onPreFling(available)

        val lastPrev = lastSign
        val currSign = sign(available.y)

        // 方向与上次滚动一致时使用 delegate 的结果
        if (currSign == lastPrev) {
            return delegateVelocity
        }

        // Example: a pre-scroll with y -12 gives -1 and a fling with y 800 gives 1, so all 800 is
        // reported as consumed.
        return available
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity) = delegate.onPostFling(consumed, available)

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) = delegate.onPostScroll(consumed, available, source)
}
