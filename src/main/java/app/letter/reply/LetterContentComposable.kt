/*
 * Draws a content row's letter as LetterPrimaryCard, sending user taps to onUserClick and the
 * option action to onLetterClick; any other row kind throws ClassCastException during composition.
 */
package app.letter.reply

import androidx.compose.runtime.Composable
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

@Composable
internal fun LetterContentComposable(
    row: LetterRow,
    onUserClick: (User) -> Unit,
    onLetterClick: (Letter) -> Unit,
) {
    // The row must be a ContentRow.
    LetterPrimaryCard(
        letter = (row as LetterRow.ContentRow).letter,
        onUserClick = onUserClick,
        onShowOption = onLetterClick,
    )
}
