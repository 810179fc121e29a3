/*
 * Defines the controller side of the post editor. It attaches to a PostEditorView, handles intents
 * and restored state, tracks content type and comment group, validates, sends, clears the draft
 * and uploads media as a stream of strings.
 */
package app.createpost

import android.content.Intent
import com.weltatix.jike.library.data.server.meta.type.message.CommentGroup
import com.weltatix.jike.library.data.server.meta.type.message.ContentTypeDeclaration
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Observable

interface PostEditorController {

    fun hasChanges(): Boolean

    fun setContentType(type: ContentTypeDeclaration?)

    fun setCommentGroup(commentGroup: CommentGroup?)

    fun canSend(): Boolean

    fun send()

    fun handleIntent(intent: Intent)

    fun restoreState()

    fun attachHost(host: PostEditorView)

    fun validate()

    fun clearDraft()

    fun setPictureUrls(imgUrls: List<String>)

    fun uploadMedia(context: RgGenericActivity<*>, entry: String): Observable<String>
}
