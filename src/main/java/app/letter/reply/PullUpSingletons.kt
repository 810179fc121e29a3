package app.letter.reply

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.letter.widget.PullRefreshLoading

object PullUpSingletons {
    /**
     * The indicator PullUpToRefresh draws when none is given: nothing.
     */
    val lambda1: @Composable (PullUpRefreshState, Dp) -> Unit = { _, _ -> }

    /**
     * Full-width loading row shown 20 ms after it enters.
     */
    val lambda2: @Composable () -> Unit = {
        PullRefreshLoading(delayMills = 20, modifier = Modifier.fillMaxWidth())
    }
}
