/*
 * Builds explicit intents for the three letter screens and hands each one to
 * Navigator.startIntentSafely. Arguments travel as extras under fixed string keys.
 */
package app.letter2

import android.content.Context
import android.content.Intent
import route.Navigator
import com.weltatix.jike.business.letter.ui.inbox.LetterInboxActivity
import com.weltatix.jike.business.letter.ui.reply.LetterReplyActivity
import com.weltatix.jike.business.letter.ui.writing.LetterWritingActivity
import com.weltatix.jike.library.data.server.meta.user.User

internal class LetterNavigator {
    /**
     * letterId is still put as an extra when it is null. openKeyboard is false unless the caller
     * passes true.
     */
    fun openReply(context: Context, threadId: String, letterId: String?, openKeyboard: Boolean = false) {
        val intent = Intent(context, LetterReplyActivity::class.java)
                .putExtra("threadId", threadId)
                .putExtra("letterId", letterId)
                .putExtra("openKeyboard", openKeyboard)
        Navigator.startIntentSafely(context, intent)
    }

    fun openInbox(context: Context) {
        val intent = Intent(context, LetterInboxActivity::class.java)
        Navigator.startIntentSafely(context, intent)
    }

    /**
     * Passes the whole User under "data". For putExtra to accept it, User must be Parcelable or
     * Serializable.
     */
    fun openWriting(context: Context, user: User) {
        val intent = Intent(context, LetterWritingActivity::class.java)
                .putExtra("data", user)
        Navigator.startIntentSafely(context, intent)
    }

    /**
     * Opens the same writing screen but passes only the username under "id" instead of a User
     * object.
     */
    fun openWritingForUser(context: Context, username: String) {
        val intent = Intent(context, LetterWritingActivity::class.java)
                .putExtra("id", username)
        Navigator.startIntentSafely(context, intent)
    }
}
