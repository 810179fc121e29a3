/*
 * Picks a screen for a Result2 load state and crossfades between screens: a centered loading view
 * while idle, an error view with retry on failure, and on success the caller's content or empty
 * slot. Both status screens wrap Android views through AndroidView.
 */
package app.letter.widget

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import net.gardanex.HttpException

@Composable
fun LoadStatusLayout(
    modifier: Modifier = Modifier,
    status: Result2,
    onRetry: () -> Unit,
    empty: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Branches read targetState, not status, so the screen that is fading out keeps showing its
    // old state.
    Crossfade(targetState = status, modifier = modifier) { targetState ->
        when (targetState) {
            is Result2.Idle -> LoadingStatus()
            is Result2.Error -> ErrorStatus(targetState.throwable, onRetry)
            is Result2.Success -> when (targetState.empty) {
                false -> content()
                true -> empty()
            }
        }
    }
}

@Composable
private fun LoadingStatus() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        AndroidView(
            factory = LoadingViewFactory,
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
        )
    }
}

@Composable
fun ErrorStatus(throwable: Throwable, onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The update block runs again on recomposition and gives a new throwable or onRetry to the
        // existing view. The code shown is the HTTP status for an HttpException and 0 for any
        // other error.
        AndroidView(
            factory = ErrorStatusViewFactory,
            modifier = Modifier.fillMaxSize(),
            update = {
                it.showError(
                    "加载不成功，错误: ${(throwable as? HttpException)?.response?.statusCode ?: 0}",
                    throwable
                )
                it.setRetryAction(onRetry)
            }
        )
    }
}
