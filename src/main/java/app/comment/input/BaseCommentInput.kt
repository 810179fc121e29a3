/*
 * Drives a comment input box over a comment list by wiring the InputLayout's picture, text and
 * send streams and tracking an optional reply target. The hint, input tip and drafts are kept in
 * step with that target. Sending goes through host.fetchReplies, and handleNewComment merges the
 * result into the adapter, then clears the input and the draft. A keyboard toggle listener scrolls
 * the replied comment into view and refreshes the tip and hint. Subclasses supply fetchReplies to
 * reload the list.
 */
package app.comment.input

import android.view.View
import android.widget.CheckBox
import app.account2.AccountHelper
import app.draft.DraftStore
import app.init.ServiceRegistry
import app.page.TrackBuilder
import app.rxlifecycle.applySchedulers
import app.rxlifecycle.bindObservable
import app.share3.ShareOptionsProvider
import app.util.KeyboardUtils
import app.util.StringResUtils
import comment.CommentHelper
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.ScreenNameEditor
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import io.reactivex.Observable
import ui.input.KeyboardAwareBase

/**
 * Base class for comment input.
 */
abstract class BaseCommentInput protected constructor(
   private val option: CommentInputOptions,
   private val host: ReplyHost,
   pictureEnabled: Boolean,
   private val originDraftId: String,
   inputTip: String? = null
) {

   protected open val hasCustomHint: Boolean get() = false
   protected open val isSendToPersonal: Boolean get() = false

   val inputLayout: InputLayout
   private val replyPresenter: KeyboardAwareBase

   private var replyTo: Comment? = null
   private val inputTip: String? = inputTip
   private var tipVisible: Boolean = false
   private var focusPending: Boolean = false

   /**
    * The sync box is used only if it is visible when the input is built, and it starts unchecked.
    * When it is null, the options row does not follow the keyboard and sync is sent as false.
    */
   private val syncCheckBox: CheckBox? = option.syncCheckBox?.takeIf { it.visibility == View.VISIBLE }?.apply { isChecked = false }

   init {
      with(option.inputLayout) {
         if (pictureEnabled) {
            showPicture()
            observePictureClicks()
               .subscribe {
                  ServiceRegistry.requireService(ShareOptionsProvider::class)
                     .selectForComment(option.activity, selectedImagePath?.let { listOf(it) } ?: emptyList(), isSendToPersonal)
                     .subscribe({ picture -> setSelectedImagePath(picture) }, {})
               }
         }
         // skip(1) drops the first emission, so only later changes show or hide the keyboard.
         observeTextChanges()
            .skip(1)
            .doOnNext { hasText ->
               if (hasText) {
                  showKeyboard()
               } else {
                  KeyboardUtils.hideSoftInput(this)
               }
            }
            .subscribe()

         observeSendContent()
            .doOnNext { sendComment(it) }
            .bindObservable(this@BaseCommentInput.option.activity)
            .subscribe()
      }

      inputLayout = option.inputLayout
      replyPresenter = KeyboardAwareBase(option.activity, inputLayout, false).also {
         // When the keyboard opens, the replied comment is scrolled so it sits above the keyboard:
         // the offset is the keyboard delta plus the input height without its shadow. The hint is
         // redrawn only when the tip visibility actually changed.
         it.addKeyboardToggleListener { keyboardShowing, targetPositionDelta ->
            if (this@BaseCommentInput.syncCheckBox != null) {
               inputLayout.setOptionExpanded(keyboardShowing)
            }
            if (keyboardShowing) {
               replyTo?.also { comment ->
                  val index = option.adapter.dataIndexToPosition(option.adapter.indexOf(comment))
                  scrollToPosition(index, targetPositionDelta + inputLayout.heightWithoutShadow)
               }
               refreshReplyTarget()
            }
            if (updateInputTip()) {
               updateHint()
            }
         }
      }

      // updateInputTip must run before updateHint because the hint reads tipVisible. With no reply
      // target yet, the draft is restored under originDraftId.
      restoreDraft()
      updateInputTip()
      updateHint()
   }

   /**
    * Clears the input and drops its focus.
    */
   private fun resetInput() {
      option.inputLayout.clearInput()
      option.inputLayout.clearFocus()
   }

   /**
    * The 150 ms delay is applied before scrolling. The snap offset is set only on a
    * LinearLayoutManagerWithSmoothScroller, and other managers scroll without it.
    */
   private fun scrollToPosition(targetIndex: Int, offset: Int) {
      option.activity.postDelayed({
         with(option.recyclerView) {
            (linearLayoutManager as? LinearLayoutManagerWithSmoothScroller)?.setSnapOffset(offset)
            smoothScrollToPosition(targetIndex)
         }
      }, 150)
   }

   private fun handleNewComment(response: Comment) {
      // For a top-level host with at most 20 items (for example 20), the whole list is reloaded
      // and shown after 100 ms, and the input is reset when that stream ends. With 21 or more
      // items, the comment is inserted directly.
      if (host.isTopLevel()) {
         if (option.adapter.dataCount <= 20) {
            fetchReplies(null)
               .applySchedulers()
               .doOnNext {
                  option.activity.postDelayed({ option.recyclerView.onDataReady(it) }, 100)
               }
               .doFinally { resetInput() }
               .subscribe()
            return
         }
         response.disableShowReplyIfNeed()
         option.adapter.addComment(response, true)
      } else {
         // A reply to a primary comment bumps its count, prepends the reply to hotReplies and
         // redraws that row. A reply to a non-primary target leaves the adapter unchanged.
         val replyTo = replyTo
         if (replyTo == null) {
            option.adapter.addComment(response, false)
         } else if (replyTo.isPrimary) {
            ++replyTo.replyCount
            replyTo.hotReplies.add(0, response)
            option.adapter.notifyItemChanged(option.adapter.dataIndexToPosition(option.adapter.indexOf(replyTo)))
         }
      }
      resetInput()
   }

   /**
    * Called when the keyboard opens: handles a pending scroll request
    * and passes the current target id to the host.
    */
   private fun refreshReplyTarget() {
      if (focusPending) {
         focusPending = false
         inputLayout.scrollToBottomOnLayout()
      }
      host.deleteById(currentTargetId)
   }

   /**
    * Selects the comment at [index] as reply target, or clears the target for a negative index.
    */
   fun selectReply(index: Int) {
      if (index >= 0) {
         replyTo = option.adapter.getItem(index)
         updateInputTip()
         updateHint()
         restoreDraft()
      } else {
         resetReplyTarget()
      }
      // In read-only mode the target id goes to the host instead of focusing the input. Otherwise
      // the input is focused only while the keyboard is hidden.
      if (option.readOnly) {
         host.deleteById(currentTargetId)
      } else {
         if (!replyPresenter.isKeyboardVisible()) {
            focusInput()
         }
      }
   }

   /**
    * The key is the reply target's id, or originDraftId when there is no target. Empty keys are
    * skipped, and a stored value equal to "@" is not restored.
    */
   fun restoreDraft() {
      (draftTargetId?.takeIf(String::isNotEmpty) ?: null)?.also { targetId ->
         DraftStore.take(targetId)?.takeIf { it != "@" }?.also { inputLayout.text = it }
      }
   }

   fun saveCurrentDraft() {
      saveDraft(inputLayout.text)
   }

   private fun focusInput() {
      if (inputLayout.hasFocus()) {
         showKeyboard()
      } else inputLayout.requestFocus()
      focusPending = false
   }

   private fun showKeyboard() {
      KeyboardUtils.showKeyboardDelayed(inputLayout)
   }

   private fun saveDraft(draft: String) {
      (draftTargetId?.takeIf(String::isNotEmpty) ?: null)?.also { targetId ->
         DraftStore.save(targetId, draft)
      }
   }

   /**
    * Sends when force is set or AccountHelper reports the user is not established; otherwise it
    * opens ScreenNameEditor. The input stays disabled until the request finishes, whether it
    * succeeds or fails.
    */
   private fun sendComment(msg: String, force: Boolean = false) {
      val canSend = force || !AccountHelper.instance.isEstablishedUser()
      if (canSend) {
         TrackBuilder.fromView(inputLayout).eventInfo("create_comment_click").track()
         inputLayout.setEnabled(false)
         host.fetchReplies(msg, inputLayout.selectedImagePath, currentTargetId, syncCheckBox?.isChecked ?: false)
            .doOnNext { response ->
               handleNewComment(response)
               // The draft is cleared before resetReplyTarget, so it is erased under the reply
               // target's key rather than under originDraftId.
               saveDraft("")
               resetReplyTarget()
            }
            .doFinally { inputLayout.setEnabled(true) }
            .subscribe()
      } else ScreenNameEditor(inputLayout.context)
         .setTrackType("comment")
         .show()
   }

   private fun updateHint() {
      // Precedence is as follows: the custom hint first; then "name: " when the tip is hidden and
      // a name exists; then draftKey or the next rotating tip. For example, replying to a user A
      // with the tip hidden gives "A: ".
      val userName = (replyTo ?: option.replyComment)?.screenName() ?: option.replyUser?.screenName()
      inputLayout.setHintText(
         when {
            hasCustomHint -> StringResUtils.getStringById(R.string.tell_wechat_artists)
            !tipVisible && !userName.isNullOrEmpty() -> "$userName: "
            else -> option.draftKey ?: CommentHelper.nextTip(inputLayout.hintText)
         }
      )
   }

   private fun updateInputTip(): Boolean {
      // The tip shows only when it is non-empty, the keyboard is visible, and there is either no
      // reply target or the target's author is option.replyUser. It returns true only on a change
      // so that callers refresh the hint.
      val expectedVisible = !inputTip.isNullOrEmpty() &&
            replyTo?.takeIf { option.replyUser != it.user } == null &&
            replyPresenter.isKeyboardVisible()
      if (tipVisible != expectedVisible) {
         tipVisible = expectedVisible
         inputLayout.setInputTip(if (expectedVisible) inputTip else null)
         return true
      }
      return false
   }

   private fun resetReplyTarget() {
      replyTo = null
      updateInputTip()
      updateHint()
   }

   protected abstract fun fetchReplies(startIndex: Any?): Observable<CommentListResponse>

   /**
    * Drafts fall back to originDraftId, whereas the send target falls back to the id of
    * option.replyComment.
    */
   private val draftTargetId: String?
      get() = replyTo?.id ?: originDraftId

   private val currentTargetId: String?
      get() = replyTo?.id ?: option.replyComment?.id
}
