/*
 * Defines the screen side of the post editor, paired with a PostEditorController through
 * setController and attachHost. It exposes the context and lifecycle owner, each attachment area
 * (topic, link, POI, video, pictures), the content input, expandable panel, whisper-user,
 * content-type and comment-group pickers, and a checkable option. It also provides hooks for new
 * intents, activity results, stop, keyboard hiding and messages.
 */
package app.createpost

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CommentGroupLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.ContentTypeDeclarationLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.WhisperUsersPickerLayout

interface PostEditorView {

    fun setController(controller: PostEditorController)

    fun hideKeyboard()

    fun onNewIntent(intent: Intent)

    val context: Context

    val lifecycleOwner: LifecycleOwner

    val topicAttachment: TopicAttachmentView

    val linkAttachment: LinkAttachmentView

    val poiAttachment: PoiAttachmentView

    val videoAttachment: VideoAttachmentView

    val pictureAttachment: PictureAttachmentView

    val expandableView: ExpandableView

    val contentInput: ContentInputHost

    val whisperUsersPicker: WhisperUsersPickerLayout

    val contentTypePicker: ContentTypeDeclarationLayout

    val commentGroup: CommentGroupLayout

    val checkableView: CheckableView

    fun setContentText(content: String)

    fun onStop()

    fun hasContent(): Boolean

    fun openPicker()

    fun handleActivityResult(requestCode: Int, data: Intent?)

    fun getMaxCount(): Int

    fun showMessage(msg: String, duration: Int)
}
