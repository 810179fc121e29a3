package app.letter.reply

import androidx.compose.runtime.Composable
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * One row of the reply list: the top letter, a reply, or the footer with the reply count. A long
 * press on a letter hands it to onSend.
 */
@Composable
internal fun LetterReplyRow(
    reply: LetterRow,
    highlightState: LetterHighlightState,
    onUserClick: (User) -> Unit,
    onSend: (Letter) -> Unit,
) {
    when (reply) {
        is LetterRow.ContentRow -> LetterCardContainer(onLongClick = LetterClickAction(onSend, reply)) {
            LetterContentComposable(reply, onUserClick, onSend)
        }
        is LetterRow.SecondaryRow -> LetterCardContainer(onLongClick = LetterDeletedClickAction(onSend, reply)) {
            LetterReplyComposable(reply, highlightState, onUserClick, onSend)
        }
        is LetterRow.FooterRow -> LetterReplyFooter(count = reply.index)
    }
}
