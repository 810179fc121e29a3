/*
 * Turns a compose-screen Intent into a PostDraft and exposes its fields, attachments and
 * original-post settings to the composer. parseIntent reads the extras, gathers at most nine
 * attachment uris, picks which SendingOriginalPost applies and calls ShareReporter.storeShareFrom.
 * The constructor runs it once and copies fields from the result. The getters read that stored
 * draft each time, and fileObservables turns its uris into local file paths.
 */
package app.post.compose2

import android.content.Intent
import android.net.Uri
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.bu.web.hybrid.handler.BinaryFileHandler
import app.createpost.PostDraft
import app.image.ImageLoader
import app.post.compose.SendingPostManager
import app.post.compose.ShareReporter
import io.reactivex.Observable
import java.io.File

class ComposeArgs(intent: Intent) {
    private val state: PostDraft

    val topicId: String?
    val text: String
    val canHidePersonalUpdates: Boolean
    val isPickTopic: Boolean
    val link: String?

    val sendingOriginalPost
        get() = state.sendingOriginalPost

    // Resolves every attached uri to a local file path and emits all paths together as one list.
    val fileObservables: Observable<List<String>>?
        get() {
            // Null when there are no uris. concatMap loads one uri after the other, so the paths
            // keep the uri order. buffer(uris.size) holds them until all have loaded, so three
            // uris give one list of three paths.
            return state.uris.takeIf { it.isNotEmpty() }?.let { uris ->
                Observable.fromIterable(uris)
                    .concatMap { uri -> ImageLoader.loadFile(uri.toString()).map { it.absolutePath } }
                    .buffer(uris.size)
            }
        }

    val shouldHidePersonalUpdates: Boolean
        get() = state.sendingOriginalPost?.hidePersonalUpdates == true

    /**
     * True only when the draft has no uris and no poiId; the text is not checked.
     */
    val isEmpty2: Boolean
        get() = state.uris.isEmpty() && state.poiId == null

    // original post
    val canHideUpdates: Boolean
        get() = state.sendingOriginalPost?.canHidePersonalUpdates() == true


    init {

        state = ComposeArgs.parseIntent(intent)

        this.topicId = state.content
        this.text = state.topicId ?: ""
        this.link = state.poiId
        this.canHidePersonalUpdates = state.isPostSending
        this.isPickTopic = state.sendEnabled
    }


    companion object {

        /**
         * Canonicalizing resolves ".." segments and symbolic links, so a name such as "../x" lands
         * outside baseDir and fails. The added separator also rejects baseDir itself and a sibling
         * such as "cache2" next to "cache".
         */
        private fun isInside(baseDir: File, file: File): Boolean {
            val canonical = file.canonicalFile
            return canonical.path.startsWith(baseDir.path + File.separator)
        }

        fun parseIntent(intent: Intent): PostDraft {
            val topicId = intent.getStringExtra("topicId")
            // Only the text "true", in any letter case, gives true; a missing extra or any other
            // text gives false.
            val canHidePersonalUpdates = intent.getStringExtra("canHidePersonalUpdates")?.toBoolean() ?: false
            val text = intent.getStringExtra("text") ?: ""
            val link = intent.getStringExtra("link")

            val uris = arrayListOf<Uri>()

            // At most nine attachments are kept, taken from "uris" or else from the cached "fileIds".
            intent.getParcelableArrayListExtra<Uri>("uris")?.takeIf { it.isNotEmpty() }?.let {
                uris.addAll(it.take(9))
            } ?: run {
                intent.getStringExtra("fileIds")?.let {
                    // Empty pieces are dropped, so "a.jpg,,b.jpg," yields two names, each resolved
                    // under BinaryFileHandler.cacheFile.
                    val relativePaths = it.split(",").filter { it.isNotEmpty() }
                    val baseDir = File(BinaryFileHandler.cacheFile, "").canonicalFile
                    val fileUris = relativePaths
                        .map { File(BinaryFileHandler.cacheFile, it) }
                        .filter { isInside(baseDir, it) }
                        .map { Uri.fromFile(it) }
                    fileUris.takeIf { it.isNotEmpty() }?.let {
                        uris.addAll(it.take(9))
                    }
                }
            }

            val state = PostDraft(topicId, text, link, uris)

            // An original post is chosen only when hasAnyContent is false. A non-empty topicId
            // wins and gets a fresh SendingOriginalPost. Otherwise SendingPostManager.sendingPost
            // replaces the intent's post when both share a messageId and the intent's post is in
            // edit mode; else the intent's post is used, falling back to the manager's.
            if (!state.hasAnyContent) {
                if (!topicId.isNullOrEmpty()) {
                    state.sendingOriginalPost = SendingOriginalPost(null, canHidePersonalUpdates)
                } else {
                    val pendingOriginalPost = intent.getParcelableExtra<SendingOriginalPost>("sendingOriginalPost")
                    val sendingPost = SendingPostManager.sendingPost
                    if (pendingOriginalPost != null && sendingPost != null && pendingOriginalPost.messageId == sendingPost.messageId && pendingOriginalPost.isEditMode) {
                        state.sendingOriginalPost = sendingPost
                    } else {
                        state.sendingOriginalPost = pendingOriginalPost ?: sendingPost
                    }
                }
            }

            state.sendEnabled = intent.getBooleanExtra("pick_topic", false)

            ShareReporter.storeShareFrom(intent)
            return state
        }
    }


}
