package app.letter.reply

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

class LetterNestedContentComposable(
    private val row: LetterRow,
    private val onUserClick: (User) -> Unit,
    private val onLetterClick: (Letter) -> Unit,
    private val bits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The row must be a SecondaryRow. The mask matches LetterContentComposable: ((bits shr 6)
        // and 8064) or 64, so bits = 0 gives 64.
        LetterCard.LetterReplyCard(
            letter = (row as LetterRow.SecondaryRow).letter,
            onUserClick = onUserClick,
            onLetterClick = onLetterClick,
            modifier = Modifier,
            composer = composer,
            changed = bits shr 6 and 896 or 64 or (bits shr 6 and 7168),
            defaults = 1
        )
    }
}
