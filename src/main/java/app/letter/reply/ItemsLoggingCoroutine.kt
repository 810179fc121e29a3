/*
 * Logs a snapshot through silentLogger, passing ItemsLogMessage so the text is built only when
 * invoked.
 */
package app.letter.reply

import androidx.paging.ItemSnapshotList
import app.chat.items.LetterRow
import app.letter2.silentLogger

class ItemsLoggingCoroutine(
    private val item: ItemSnapshotList<LetterRow>
) {
    fun run() {
        silentLogger.log(ItemsLogMessage(item))
    }
}
