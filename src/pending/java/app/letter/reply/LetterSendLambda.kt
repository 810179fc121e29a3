package app.letter.reply

import android.content.Context
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.r0_2

/**
 * Binds context, view model, scope and user so callers supply only the clicked letter.
 */
class LetterSendLambda(
    private val context: Context,
    private val viewModel: LetterReplyViewModel,
    private val scope: r0_2,
    private val user: User,
) : (Letter) -> Unit {
    override fun invoke(letter: Letter) {
        LetterContextOptions.showLetterOptions(context, viewModel, scope, letter, user)
    }
}
