/*
 * Logs combined load states via silentLogger, leaving text building to LoadStateLogMessage.
 */
package app.letter.reply

import androidx.paging.CombinedLoadStates
import app.letter2.silentLogger

class LoadStateLoggingCoroutine(
    private val state: CombinedLoadStates
) {
    fun run() {
        silentLogger.log(LoadStateLogMessage(state))
    }
}
