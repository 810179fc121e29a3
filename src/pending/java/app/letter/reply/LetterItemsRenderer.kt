package app.letter.reply

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

class LetterItemsRenderer(
    private val onLetterClick: (Letter) -> Unit,
    private val onUserClick: (User) -> Unit,
    private val bits: Int,
    private val highlightState: LetterHighlightState
) : (LazyItemScope, LetterRow?, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, row: LetterRow?, composer: Composer, changed: Int) {

        // Each branch opens its own replaceable group with a distinct key, so a slot that changes
        // row type gets fresh state instead of reusing the old type's. Keep these keys unique per
        // branch.
        if (row is LetterRow.ContentRow) {
            composer.startReplaceableGroup(437702120)
            // The smart cast here guarantees the ContentRow cast inside LetterClickAction holds.
            showLetterCardContainer(LetterClickAction(onLetterClick, row),   composableLambda(
                composer, -1131745810, true, LetterContentComposable(
                    row,
                    onUserClick,
                    onLetterClick,
                    bits
                )
            ) as (Composer, Int) -> Unit, composer, 48,  0)
            composer.endReplaceableGroup()
        } else if (row is LetterRow.SecondaryRow) {
            composer.startReplaceableGroup(437702582)
            showLetterCardContainer(LetterDeletedClickAction(onLetterClick, row), composableLambda(
                composer, 1537784279, true, LetterReplyComposable(
                    row,
                    highlightState,
                    bits, onUserClick, onLetterClick
                )
            ) as (Composer, Int) -> Unit, composer, 48, 0)
            composer.endReplaceableGroup()
        } else if (row is LetterRow.FooterRow) {
            composer.startReplaceableGroup(437703194)
            LetterCard.LetterReplyFooter(
                modifier = Modifier,
                content = row.content,
                composer = composer, changed = 0b0 , defaults = 1)
            composer.endReplaceableGroup()
        } else if (row == null) {
            composer.startReplaceableGroup(437703321)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(437703370)
            composer.endReplaceableGroup()
        }
    }
}
