package app.letter.reply

import androidx.compose.runtime.Composable
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * A reply wrapped in the highlight of the letter the screen was opened for.
 */
@Composable
internal fun LetterReplyComposable(
    row: LetterRow,
    highlightState: LetterHighlightState,
    onUserClick: (User) -> Unit,
    onLetterClick: (Letter) -> Unit,
) {
    // The row must be a SecondaryRow.
    LetterHighlight(
        letter = (row as LetterRow.SecondaryRow).letter,
        state = highlightState,
    ) {
        LetterNestedContentComposable(row, onUserClick, onLetterClick)
    }
}
