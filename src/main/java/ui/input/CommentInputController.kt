/*
 * Drives a comment input box by linking the InputLayout's send and picture-click streams to a
 * login and screen-name check, image picking, and posting through ResourceApi.commentsAdd.
 * setCommentParam has to run before any send is accepted, because sends are filtered on
 * commentParams being set. That call also sets the hint and the picture, option, mention and
 * hashtag controls, then restores a draft. Drafts are stored in DraftStore under the replied-to
 * item id. Keyboard insets, and hiding the box while the keyboard is closed, come from
 * KeyboardAwareBase.
 */
package ui.input

import android.app.Activity
import android.widget.CheckBox
import app.account2.AccountHelper
import app.api.ResourceApi
import app.device.DeviceFlags
import app.init.ServiceRegistry
import app.limit.AppConfig
import app.page.PageNames
import app.share10.ShareHost
import app.share3.ShareOptionsProvider
import app.util.ContextUtils
import app.util.KeyboardUtils
import app.draft.DraftStore
import app.rxlifecycle.bindSingle
import comment.CommentHelper
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.ScreenNameEditor
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.client.MessageTarget
import com.weltatix.jike.library.data.server.meta.type.message.Comment

class CommentInputController constructor(
        host: Activity, inputLayout: InputLayout,
        private val mentionEnabled: Boolean,
        private val pageNames: () -> PageNames
) : KeyboardAwareBase(host, inputLayout, true), ShareHost.CommentInputHelper {

    /**
     * Stays null until setCommentParam runs, and while it is null hasCommentParam drops every
     * send.
     */
    private var commentParams: MessageTarget? = null
    private val syncCheckBox: CheckBox = inputLayout.findViewById(R.id.cbSync)

    init {
        setupInput()
        // The mention control is switched off only here, and setCommentParam touches it only when
        // mentionEnabled is true, so a controller built with mentions disabled keeps them off.
        if (!mentionEnabled) {
            inputLayout.setMentionEnabled(false)
        }
    }

    /**
     * Runs only after hasCommentParam has passed, so the !! holds. The body sends the text, the
     * replied-to item id and the sync checkbox state. The input is disabled during the request.
     * Success clears the text and an error refocuses the box, and doFinally re-enables the input
     * either way. The empty error consumer in subscribe keeps a failure from going to RxJava's
     * global error handler.
     */
    private fun submitComment(it: String) {
        val params = commentParams!!
        inputLayout.isEnabled = false
        ResourceApi
                .commentsAdd(
                        params.targetId,
                        params.targetType,
                        pageNames.invoke(),
                        inputLayout.selectedImagePath,
                        (mutableMapOf<String, Any?>(
                                "content" to it,
                                "replyToCommentId" to params.itemId,
                                "syncToPersonalUpdates" to syncCheckBox.isChecked
                        ) as MutableMap<String, Any>)
                )
                .doOnNext { onCommentSent(it) }
                .doOnError { onSubmitError(it) }
                .doFinally { enableInput() }
                .subscribe({}, {})
        // Focus is dropped as soon as the request is started, not when it finishes.
        inputLayout.clearFocus()
    }

    private fun onCommentSent(comment: Comment) {
        inputLayout.clearInput()
    }

    private fun onSubmitError(it: Throwable) {
        inputLayout.requestFocusFromTouch()
    }

    private fun enableInput() {
        inputLayout.isEnabled = true
    }

    private fun checkLoginOnText(it: String): Boolean {
        return checkLogin()
    }

    private fun checkLogin(): Boolean {
        // An established user who still has the default screen name (isEstablishedUser, as the
        // other comment input and the repost page read it) is shown the screen-name editor, and
        // the send or pick is dropped.
        val needsScreenName = AccountHelper.instance.isEstablishedUser()
        if (needsScreenName) {
            ScreenNameEditor(inputLayout.context).setTrackType("comment").show()
        }
        return !needsScreenName
    }

    private fun getReplyToCommentId(): String? {
        return commentParams?.itemId
    }

    /**
     * The first value from observeTextChanges, and only that one because of take(1), is passed to
     * onFocusChanged to show or hide the keyboard.
     */
    private fun setupInput() {
        inputLayout.setMaxChCount(AppConfig.get().base.contentMaxLength.comment)

        // focus on EditText
        inputLayout.observeTextChanges()
                .take(1)
                .doOnNext { onFocusChanged(it) }
                .subscribe()
        // CommentHelper.nextTip picks the tip from the current hint. setCommentParam later
        // replaces it with the reply hint.
        inputLayout.hintText = CommentHelper.nextTip(inputLayout.hintText)
        inputLayout.observeSendContent()
                .filter { hasCommentParam(it) }
                .filter { checkLoginOnText(it) }
                .doOnNext { submitComment(it) }
                .subscribe()

        // add photo
        inputLayout.observePictureClicks()
                .filter { checkLoginOnPicker(it) }
                .subscribe { pickImage(it) }
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            KeyboardUtils.showKeyboardFor(inputLayout)
        } else {
            KeyboardUtils.hideSoftInput(inputLayout)
        }
    }

    private fun checkLoginOnPicker(it: Unit): Boolean {
        return checkLogin()
    }

    /**
     * Any image already attached is passed as the existing selection, and the chosen path replaces
     * it. Whether the pick succeeds, fails or is disposed, the input is refocused afterwards.
     */
    private fun pickImage(it: Unit) {
        val context = ContextUtils.getAppCompatActivity(inputLayout.context)
        val pictureService = ServiceRegistry.requireService(ShareOptionsProvider::class)
        val selectedImagePath = inputLayout.selectedImagePath
        val existedPaths = if (selectedImagePath != null) listOf(selectedImagePath) else emptyList()
        pictureService.selectForComment(
                context, existedPaths
        )
                .doOnSuccess {
                    inputLayout.selectedImagePath = it
                }
                .doFinally { requestFocusLater() }
                .bindSingle(context)
                .subscribe({}, {})
    }

    /**
     * When DeviceFlags.isBrandUnknown is set, focusing is posted to the view's queue so it runs
     * after the current work; otherwise it runs at once.
     */
    private fun requestFocusLater() {
        if (DeviceFlags.isBrandUnknown) {
            inputLayout.post { focusInputNow() }
        } else {
            focusInput()
        }
    }

    /**
     * If the layout already has focus, a focus request would change nothing, so the keyboard is
     * shown directly instead.
     */
    private fun focusInput() {
        if (!inputLayout.hasFocus()) {
            inputLayout.requestFocus()
        } else {
            KeyboardUtils.showKeyboardFor(inputLayout)
        }
    }

    private fun focusInputNow() {
        focusInput()
    }

    private fun hasCommentParam(it: String): Boolean {
        return commentParams != null
    }

    /**
     * A null or empty reply-to id, or empty text, returns without saving anything.
     */
    override fun saveDraft() {
        val id = getReplyToCommentId()?.takeIf { it.isNotEmpty() } ?: return
        val text = inputLayout.text?.takeIf { it.isNotEmpty() } ?: return
        DraftStore.save(id, text)
    }

    /**
     * Reads the draft with the same id that saveDraft uses. A stored draft of just "@" is not
     * written back into the input.
     */
    override fun restoreDraft() {
        val id = getReplyToCommentId()?.takeIf { it.isNotEmpty() } ?: return
        DraftStore.take(id)?.also {
            if (it != "@") {
                inputLayout.text = it
            }
        }
    }

    /**
     * Story targets (targetType "STORY") get the options collapsed and hashtags turned off. Other
     * targets get them on, and mentions follow the same rule unless mentionEnabled is false. The
     * sync checkbox is reset to unchecked for each new target before that target's draft is
     * restored.
     */
    override fun setCommentParam(commentParam: MessageTarget) {
        this.commentParams = commentParam
        inputLayout.hintText = "回复${commentParam.userName}: "
        if (commentParam.pictureCommentsEnabled) {
            inputLayout.showPicture()
        } else {
            inputLayout.hidePicture()
        }
        val isStoryFeedCommentInput = commentParam.targetType == "STORY"
        inputLayout.setOptionExpanded(!isStoryFeedCommentInput)
        if (mentionEnabled) {
            inputLayout.setMentionEnabled(!isStoryFeedCommentInput)
        }
        inputLayout.setHashTagEnabled(!isStoryFeedCommentInput)
        syncCheckBox.isChecked = false
        restoreDraft()
    }
}
