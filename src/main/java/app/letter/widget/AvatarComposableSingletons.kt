/*
 * Holds two reusable composable lambdas. One takes a SwipeRefreshState and a Dp and draws nothing.
 * The other shows ScrollableContent filling all space over the bg_on_body_2 color.
 */
package app.letter.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.weltatix.jike.business.letter.R
import com.google.accompanist.swiperefresh.SwipeRefreshState

// Shared composable lambdas of the pull-to-refresh widget
internal object AvatarComposableSingletons {

    // draws nothing
    val lambda48821101: @Composable (SwipeRefreshState, Dp) -> Unit = { _, _ -> }

    /**
     * JvmField exposes this as a plain static field with no getter.
     */
    @JvmField
    val lambda1531167978: @Composable () -> Unit = {
        ScrollableContent(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.bg_on_body_2)),
        )
    }
}
