/*
 * Binds context, view model, scope and one fixed user into a letter callback that opens
 * showLetterOptions; that same user goes with every letter passed in.
 */
package app.letter.reply

import android.content.Context
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.CoroutineScope

class LetterSendLambda(
    private val context: Context,
    private val viewModel: LetterReplyViewModel,
    private val scope: CoroutineScope,
    private val user: User,
) : (Letter) -> Unit {
    override fun invoke(letter: Letter) {
        showLetterOptions(context, viewModel, scope, letter, user)
    }
}
