/*
 * Holds the inbox's composable content as lambda values, so callers can pass the empty-state
 * screen or a 24dp quill pen icon wherever a composable slot is expected.
 */
package app.letter.inbox

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.letter.widget.Icon
import com.weltatix.jike.business.letter.R

internal object InboxComposables {
    val emptyInboxContent: @Composable () -> Unit = {
        emptyInbox()
    }

    val quillPenIcon: @Composable () -> Unit = {
        Icon(Modifier.size(24.dp),
                R.drawable.ic_jikeyellowletterbox_quillpen)
    }
}
