package app.letter.reply

import androidx.paging.CombinedLoadStates
import app.letter2.LetterLoggers

class LoadStateLoggingCoroutine(
    private val state: CombinedLoadStates
) {
    fun run() {
        // Logs the state captured at construction, not a fresh read.
        LetterLoggers.silentLogger.log(LoadStateLogMessage(state))
    }
}
