/*
 * Declares the letter feature's operations: opening a letter, conversation or inbox from a
 * Context, exposing unread stats and visibility as StateFlows, and handling a click on a user's
 * View.
 */
package app.letter

import android.content.Context
import android.view.View
import com.weltatix.jike.library.data.server.meta.LetterUnreadStats
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.flow.StateFlow

interface LetterActions {
    fun openLetter(context: Context, userId: String, anchorLetterId: String?)
    fun openConversation(context: Context, userId: String)
    fun openInbox(context: Context)
    fun observeUnreadStats(): StateFlow<LetterUnreadStats?>
    fun observeVisibility(): StateFlow<Boolean>
    fun onUserClick(view: View, user: User)
}
