/*
 * Logs the target position first, then passes the same position to listState.v.
 */
package app.letter.reply

import app.letter2.LetterLoggers

class ScrollToPositionCoroutine(private val listState: x.f0_2) {
    suspend fun scrollSuspend(position: Int) {
        LetterLoggers.silentLogger.log(ScrollPositionLogMessage(position))
        listState.v(position)
    }
}
