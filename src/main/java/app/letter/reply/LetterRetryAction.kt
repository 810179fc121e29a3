/*
 * Calls showMoreMenu with the held context, view model and scope and a null last argument each
 * time it is invoked.
 */
package app.letter.reply

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class LetterRetryAction(
    private val context: Context,
    private val viewModel: LetterReplyViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        showMoreMenu(context, viewModel, scope, null)
    }
}
