/*
 * Lets the user repost a UGC message with optional text, or edit the text of an existing repost.
 * isValidIntent stores the message, the autoPlay flag and the edit_mode flag from the intent.
 * initViews branches on editMode into setupRepostMode or setupEditMode, and both wire the send
 * stream of CreatePostLayout to a ResourceApi call. Those setup methods read ugcMessage and
 * editMode, which only isValidIntent assigns. In repost mode a successful response bumps the
 * counters on the original message. In both modes the result is posted on BusManager and the
 * screen finishes.
 */
package com.weltatix.jike.bu.personalupdate.create.ui

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import app.account2.AccountHelper
import app.api.ResourceApi
import app.common.BusManager
import app.core.JikeRouter
import app.createpost.RepostTextRenderer
import app.delegate.unsafeLazy
import app.hashtag.HashTagInputController
import app.limit.AppConfig
import app.page.TrackBuilder
import app.route.ItemHolder
import app.rxlifecycle.bindObservable
import app.user2.UgcMessageWithSender
import app.util.KeyboardUtils
import app.util.StatusBarUtils
import app.util.ViewBinder
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.ScreenNameEditor
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CreatePostLayout
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.RepostResponse
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.view.widget.refer.MessageReferLayout
import ui.binding.CreatePostBinding2
import ui.gesture.LeaveConfirmDialog

class RepostMessageActivity : RgActivity() {

    /**
     * Read from the "autoPlay" extra and passed unchanged to ResourceApi.repost.
     */
    private var autoPlay: Boolean = false
    /**
     * Read from the "edit_mode" extra; it picks which setup method initViews runs.
     */
    private var editMode = false
    private val binding: CreatePostBinding2 by unsafeLazy {
        ViewBinder.bind(
                CreatePostBinding2::class.java,
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        )
    }
    private val layCreatePu: CreatePostLayout
        get() = binding.createPostLayout
    private val layMessageRefer: MessageReferLayout by lazy { findViewById(R.id.refer_Layout) }
    private val layMessageReferMask: View by lazy { findViewById(R.id.view_refer_mask) }
    private val cbSyncComment: CheckBox by lazy { findViewById(R.id.box_sync_comment) }
    /**
     * Renders into the composer input. Edit mode loads the repost into it, and sendEdit asks it
     * whether an image span is still present.
     */
    private val inputHelper by lazy {
        RepostTextRenderer(layCreatePu.etInput)
    }
    private lateinit var hashTagInputController: HashTagInputController
    /**
     * Assigned only by isValidIntent when the intent carries a message. Later code casts it or
     * dereferences it with !!.
     */
    private var ugcMessage: UgcMessage? = null

    /**
     * Returns true, after opening a ScreenNameEditor tracked as "post", when AccountHelper reports
     * an established user. setupRepostMode drops the send in exactly that case, so a repost goes
     * out only when this returns false.
     */
    private fun showLoginPromptIfNeeded(): Boolean {
        val established = AccountHelper.instance.isEstablishedUser()
        if (established) {
            ScreenNameEditor(this)
                    .setTrackType("post")
                    .show()
        }
        return established
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyTopMargin(layCreatePu)
    }

    override fun initViews() {
        super.initViews()
        if (editMode) {
            setupEditMode()
        } else {
            setupRepostMode()
        }
    }

    override fun shouldObserveKeyboard(): Boolean = true

    private fun setupRepostMode() {
        layMessageRefer.bind(ugcMessage, false)
        layCreatePu.setHasAttachment(true)
        layCreatePu.bindSendButton()
        hashTagInputController = HashTagInputController(layCreatePu)
        // The box is hidden only for an OriginalPost with isTextFieldDisabled. Any other message
        // type keeps it visible.
        cbSyncComment.isGone = (ugcMessage as? OriginalPost)?.isTextFieldDisabled ?: false
        cbSyncComment
                .checkedChanges()
                .bindObservable(this)
                .subscribe {
                    // A checked box switches the length limit to the comment maximum, because
                    // sendRepost then flags the repost as carrying a comment. Unchecking it
                    // restores the original-post limit.
                    val len = if (it) {
                        AppConfig.current().base.contentMaxLength.comment
                    } else {
                        AppConfig.current().base.contentMaxLength.originalPost
                    }
                    layCreatePu.setMaxCount(len)
                }
        layCreatePu
                .observeSendable(true)
                .filter {
                    !showLoginPromptIfNeeded()
                }
                .doOnNext { content -> sendRepost(content) }
                .bindObservable(this)
                .subscribe()
    }

    private fun setupEditMode() {
        // The cast throws if the message handed to edit mode is not a Repost.
        val repost = ugcMessage as Repost
        // Shows the repost's target, passing its deleted state so the reference can render
        // accordingly.
        layMessageRefer.bind(repost.target, repost.target.isDeleted)
        hashTagInputController = HashTagInputController(layCreatePu)
        cbSyncComment.visibility = View.GONE
        layCreatePu.setupSend(findViewById<Toolbar>(R.id.toolbar))
        inputHelper.setRepost(repost)
        title = "编辑动态"
        layCreatePu.layBar.visibility = View.GONE
        layCreatePu.setHasAttachment(true)
        layMessageReferMask.visibility = View.VISIBLE
        layCreatePu.findViewById<TextView>(R.id.user_bottom_info_text).also {
            it.visibility = View.VISIBLE
            // The footer shows the edit time when one is set; otherwise it shows the creation
            // time.
            it.text = (if (repost.editedAt.isSet) repost.editedAt else repost.createdAt).formatDateTime()
        }
        layCreatePu
                .observeSendable(true)
                .doOnNext { content -> sendEdit(repost, content) }
                .bindObservable(this)
                .subscribe()
    }

    private fun sendRepost(content: String) {
        // A comment is requested only when the text is non-empty and the box is checked. An empty
        // repost never adds a comment, even with the box checked.
        val withComment = !TextUtils.isEmpty(content) && cbSyncComment.isChecked
        // doOnSubscribe and doFinally lock the send button for the whole request, so it unlocks
        // alike on success, error or disposal.
        ResourceApi.repost(content, ugcMessage!!, withComment, autoPlay)
                .doOnSubscribe { onRepostStart() }
                .doFinally { onRepostFinish() }
                .doOnNext { onRepostSuccess(withComment, it) }
                .bindObservable(this)
                .subscribe()

        // The click is tracked as soon as the request is issued, before any result arrives.
        TrackBuilder.createFromContext(this).clickEvent("create_repost_click").track()
    }

    private fun onRepostStart() {
        layCreatePu.setSendLocked(true)
    }

    private fun onRepostFinish() {
        layCreatePu.setSendLocked(false)
    }

    private fun onRepostSuccess(withComment: Boolean, repost: RepostResponse) {
        // 原消息是内容为空的转发时不计转发数
        if ((ugcMessage as? Repost)?.takeIf { it.content.isEmpty() } == null) {
            ugcMessage!!.repostCount++
        }
        // The comment count rises only when the repost was sent with a comment, using the same
        // withComment value computed in sendRepost.
        if (withComment) {
            ugcMessage!!.commentCount++
        }
        // Both the locally updated original message and the returned repost data are posted on
        // BusManager before the screen closes.
        BusManager.post(UgcMessageWithSender(ugcMessage!!))
        BusManager.post(ItemHolder(repost.data))
        finish()
    }

    private fun sendEdit(repost: Repost, content: String) {
        val messageId = repost.id()
        // Existing picture keys are resent only while the input still holds an image span;
        // otherwise an empty list is sent. The text is trimmed before sending.
        val pics = if (inputHelper.hasImageSpan()) {
            repost.pictures.map { it.key }
        } else {
            emptyList()
        }
        ResourceApi.editRepost(messageId, pics, content.trim())
                .bindObservable(this)
                .subscribe {
                    onEditResponse(it)
                }
    }

    private fun onEditResponse(response: RepostResponse) {
        // Edit mode posts only the server-returned message; no local counters change.
        BusManager.post(UgcMessageWithSender(response.data))
        finish()
    }

    /**
     * Besides validating, this stores the state that initViews relies on. The page is valid only
     * when the router yields a message, and both flags default to false when absent.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        val message = JikeRouter.getUgcMessageFromIntent(intent)
        autoPlay = intent.getBooleanExtra("autoPlay", false)
        editMode = intent.getBooleanExtra("edit_mode", false)
        if (message != null) {
            ugcMessage = message
        }
        return message != null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_repost
    }

    override fun getPageIndexBase(): Int {
        return layCreatePu.barHeight
    }

    override fun onBackPressed() {
        // With text typed, leaving opens LeaveConfirmDialog instead of closing; empty content
        // closes at once.
        if (layCreatePu.content.isEmpty()) {
            super.onBackPressed()
        } else {
            LeaveConfirmDialog.show(activity)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button goes through the same confirm check as the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden every time the screen pauses.
        KeyboardUtils.hideKeyboard(this)
    }
}
