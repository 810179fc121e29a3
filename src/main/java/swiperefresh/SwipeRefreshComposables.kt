/*
 * Holds a shared composable that ignores its SwipeRefreshState and Dp arguments and emits no UI.
 */
package swiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

object SwipeRefreshComposables {

    // 不绘制任何内容的空指示器
    val composableLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { s, _ -> }
}
