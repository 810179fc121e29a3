/*
 * Draws a secondary row's letter as LetterReplyCard, sending user taps to onUserClick and the
 * option action to onLetterClick; a row of another kind fails the cast with ClassCastException.
 */
package app.letter.reply

import androidx.compose.runtime.Composable
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

@Composable
internal fun LetterNestedContentComposable(
    row: LetterRow,
    onUserClick: (User) -> Unit,
    onLetterClick: (Letter) -> Unit,
) {
    // The row must be a SecondaryRow.
    LetterReplyCard(
        letter = (row as LetterRow.SecondaryRow).letter,
        onUserClick = onUserClick,
        onShowOption = onLetterClick,
    )
}
