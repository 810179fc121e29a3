/*
 * Lays out a pull-up-to-refresh container. A nested-scroll connection turns leftover upward drags
 * into a negative offset that moves the content up, and releasing past the indicator size calls
 * onRefresh. The indicator shares the same state, and an effect animates the offset back once
 * refreshing turns false.
 */
package app.letter.reply

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import swiperefresh.NestedScrollConnectionFlingFix

/**
 *
 * 竖直方向刷新的主体
 */

@Composable
fun PullUpToRefresh(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
    indicatorSize: Dp,
    indicator: @Composable (PullUpRefreshState, Dp) -> Unit = PullUpSingletons.lambda1,
    content: @Composable () -> Unit,

    ) {

    // Lets the remembered connection call the latest onRefresh without being rebuilt.
    val onRefreshState = rememberUpdatedState(newValue = onRefresh)
    val coroutineScope = rememberCoroutineScope()
    val state = remember { PullUpRefreshState() }
    val density = LocalDensity.current
    // Release threshold in pixels, pushed into the connection on every recomposition.
    val threshold = density.run { indicatorSize.toPx() }
    /** 停止下拉不立即回位,则动画回到原位 */
    LaunchedEffect(key1 = state.refreshing, block = {
        if (!state.refreshing) {
            // A key change restarts the effect; the fling handler sets refreshing false, which
            // lands here.
            state.animateOffsetTo(0f)
        }
    })

    val nestedScrollConnection = remember(state, coroutineScope) {
        PullUpRefreshNestedScrollConnection(state, coroutineScope) {
            onRefreshState.value.invoke()
        }
    }.apply { this.setThreshold(threshold = threshold) }
    val connection = remember(nestedScrollConnection) {
        NestedScrollConnectionFlingFix(nestedScrollConnection)
    }

    // Offset is never positive, so content only moves up; -12.6 rounds to -13 pixels.
    val contentOffset = IntOffset(0, state.offset.roundToInt())

    Box(modifier = modifier.then(Modifier.nestedScroll(connection = connection))) {

        Box(Modifier.align(Alignment.TopCenter)) {
            indicator(state, indicatorSize)
        }

        Box(modifier = Modifier.offset {
            contentOffset
        }) {
            content.invoke()
        }
    }
}
