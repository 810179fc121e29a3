package app.letter.reply

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.letter.widget.Icon
import com.weltatix.jike.business.letter.R

object LetterReplySingletons {
    /**
     * The "more" icon of the toolbar's options button.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(24.dp), id = R.drawable.ic_basic_more_t, tint = R.color.tint_primary)
    }

    /**
     * Placeholder of the loading layout: an empty box.
     */
    val lambda2: @Composable () -> Unit = {
        Box(Modifier)
    }
}
