package app.letter.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.delay

/**
 * The loading animation, shown only once delayMills have passed, so a quick load never flashes it.
 */
@Composable
fun PullRefreshLoading(delayMills: Long, modifier: Modifier = Modifier) {
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(delayMills)
        visible = true
    }
    if (visible) {
        AndroidView(factory = LoadingViewFactory, modifier = modifier)
    }
}
