package app.letter

import android.content.Context
import android.view.View
import com.weltatix.jike.library.data.server.meta.LetterUnreadStats
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.flow.k0_2

interface LetterActions {
    fun openLetter(context: Context, userId: String, anchorLetterId: String?)
    fun openConversation(context: Context, userId: String)
    fun openInbox(context: Context)
    fun observeUnreadStats(): k0_2<LetterUnreadStats?>
    fun observeVisibility(): k0_2<Boolean>
    /**
     * Takes the same (view, user) arguments that UserNameItems passes to its name click handler.
     */
    fun onUserClick(view: View, user: User)
}
