/*
 * Converts nested-scroll drags into offset changes on a PullUpRefreshState at half the finger
 * speed. Downward drags are taken before the child, so a pulled-up offset returns to zero first.
 * Upward drags only take what the child leaves unused.
 */
package app.letter.reply

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @param onRefresh 刷新监听
 */
internal class PullUpRefreshNestedScrollConnection(
    private val state: PullUpRefreshState,
    private val coroutineScope: CoroutineScope,
    private val onRefresh: () -> Unit
) : NestedScrollConnection {

    private var threshold = 0f
    private val dragFactor = .5f

    private fun dispatchPull(available: Offset): Offset {

        // Upward movement marks a pull in progress; downward movement clears it only once the
        // offset is back at zero.
        if (available.y < 0) {
            state.refreshing = true
        } else if (state.offset.roundToInt() == 0) {
            state.refreshing = false
        }
        // Content moves half the finger travel and never above 0, e.g. offset -30 and drag +40 give
        // target -10.
        val targetOffset = (state.offset + available.y * dragFactor).coerceAtMost(0f)

        val scrollConsumed = (targetOffset - state.offset)
        // Changes below half a pixel are ignored and nothing is consumed.
        if (abs(scrollConsumed) >= 0.5f) {
            coroutineScope.launch {
                state.dispatchScrollDelta(scrollConsumed)
            }
            // Reports finger travel, not content travel: content moving -10 consumes -20.
            return Offset(0f, scrollConsumed / dragFactor)
        } else {
            return Offset.Zero
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return if (source == NestedScrollSource.Drag && available.y > 0) {
            dispatchPull(available = available)
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Upward drag the child left unused pulls the offset below 0.
        return if (source == NestedScrollSource.Drag && available.y < 0) {
            dispatchPull(available = available)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // threshold is the indicator size in pixels; for example, 48 px needs an offset at or
        // below -48.
        if (abs(state.offset) >= threshold) {
            onRefresh.invoke()
        }
        // Clearing refreshing triggers the return animation; Velocity.Zero leaves the whole fling
        // to the child.
        state.refreshing = false
        return Velocity.Zero
    }

    fun setThreshold(threshold: Float) {
        this.threshold = threshold
    }
}
