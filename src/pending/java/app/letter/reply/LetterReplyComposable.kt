package app.letter.reply

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

class LetterReplyComposable(
    private val row: LetterRow,
    private val highlightState: LetterHighlightState,
    private val bits: Int,
    private val onUserClick: (User) -> Unit,
    private val onLetterClick: (Letter) -> Unit
) : (Composer, Int) -> Unit {
    /**
     * Nested content goes through a keyed composableLambda, so it keeps its identity across
     * recompositions.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The row must be a SecondaryRow. Changed always includes 3136; bits shr 3 and 896 moves
        // bits 10–12 into 7–9, so bits = 1024 adds 128.
        LetterHighlight(
            letter = (row as LetterRow.SecondaryRow).letter,
            highlightState = highlightState,
            modifier = Modifier,
            content = composableLambda(
                composer = composer,
                key = 1535373815, tracked = true,
                block = LetterNestedContentComposable(row, onUserClick, onLetterClick, bits)
            ),
            composer = composer,
            changed = 3136 or (s.a_2.l shl 6) or (bits shr 3 and 896),
            defaults = 1
        )
    }
}
