package app.letter.reply

import android.content.Context
import kotlinx.coroutines.r0_2

class LetterRetryAction(
    private val context: Context,
    private val viewModel: LetterReplyViewModel,
    private val scope: r0_2,
) : () -> Unit {
    override fun invoke() {
        // This class holds no letter, so null is always passed as the final argument.
        LetterContextOptions.showMoreMenu(context, viewModel, scope, null)
    }
}
