/*
 * Lets the user add optional text to a message passed in the intent and repost it. parseIntent
 * reads the message and an autoPlay flag; setupViews binds the referenced message and wires the
 * editor's send stream. Each send first passes a screen-name check, then runs the repost request
 * behind a loading dialog. On success it updates the message's local counts, posts two events so
 * other screens can refresh, and finishes. Both subscriptions are tied to activity destruction.
 */
package com.weltatix.jike.business.personalupdate.create.ui

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.widget.CheckBox
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.event.CommentCountChangedEvent
import com.weltatix.jike.business.hashtag.suggestion.HashTagSuggestionPresenter
import com.weltatix.jike.business.personal.ui.ScreenNameEditDialog
import com.weltatix.jike.business.personalupdate.create.ui.widget.CreatePersonalUpdateLayout
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateChangeEvent
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.lifecycleDestroy
import com.weltatix.jike.util.withLoadingDialog
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.EventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleOrGone
import com.weltatix.jike.model.api.RxResource
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.view.widget.refer.MessageReferLayout

/**
 * Description：转发message
 */
class RepostMessageActivity : RgActivity() {

    @BindView(R.id.cb_sync_comment)
    lateinit var cbSyncComment: CheckBox
    @BindView(R.id.lay_create_pu)
    lateinit var layCreatePu: CreatePersonalUpdateLayout
    @BindView(R.id.lay_message_refer)
    lateinit var layMessageRefer: MessageReferLayout

    private var message: Message? = null
    private var autoPlay: Boolean = false
    override fun getPageName(): String {
        return "REPOST_MESSAGE"
    }

    private var hashTagPresenter: HashTagSuggestionPresenter? = null

    override fun parseIntent(intent: Intent): Boolean {
        message = Navigator.getMessage(intent)
        // Defaults to false and is only forwarded to the repost request.
        autoPlay = intent.getBooleanExtra("autoPlay", false)
        // setupViews dereferences message with !!, so it depends on this returning false whenever
        // the intent carries no message.
        return message != null
    }

    override fun setupViews() {
        super.setupViews()
        layMessageRefer.bindMessage(message, false)
        layCreatePu.run {
            initSubject(true)
            attachSuggestionPresenter()
            hashTagPresenter = HashTagSuggestionPresenter(layCreatePu)
            // Each emission is the text to send; the filter drops it while a screen name is still
            // required, because checkLoginAndPrompt has shown the dialog instead.
            sendObs(true)
                .filter { !checkLoginAndPrompt() }
                .doOnNext {
                    // Syncing as a comment needs both non-empty text and a checked box, so an
                    // empty repost with the box checked sends false.
                    val syncComment = !TextUtils.isEmpty(it) && cbSyncComment.isChecked
                    RxResource
                        .repostMessage(it, message!!, syncComment, autoPlay)
                        .doOnNext {
                            // 转发内容为空的转发不计入转发数
                            if (message !is Repost || !(message as Repost).content.isEmpty()) {
                                // The count rises unless the reposted message is itself a Repost
                                // with empty content.
                                message!!.repostCount++
                            }
                            if (syncComment) {// 如果勾选了同步为评论
                                // Keeps the local comment count in step with the comment created
                                // by syncing.
                                message!!.commentCount++
                            }
                            EventBus.post(CommentCountChangedEvent(message!!))
                            // The response data is cast to TypeNeo and published as the newly
                            // created personal update.
                            EventBus.post(PersonalUpdateChangeEvent(it.data as TypeNeo))
                            finish()
                        }
                        .withLoadingDialog(this@RepostMessageActivity, false)
                        .lifecycleDestroy(this@RepostMessageActivity)
                        .subscribe()
                }
                .lifecycleDestroy(this@RepostMessageActivity)
                .subscribe()

            // The checkbox is shown only for official messages whose comments are not forbidden,
            // and it starts unchecked whenever it is shown.
            val canSyncComment = message!!.isOfficial && !message!!.isCommentForbidden
            cbSyncComment.visibleOrGone { canSyncComment }?.isChecked = false
        }
    }

    private fun checkLoginAndPrompt(): Boolean {
        // A true result both shows the screen-name dialog and blocks the pending send.
        val loginPrompt = AccountManager.getInstance().needsScreenName().apply {
            if (this) {
                ScreenNameEditDialog(this@RepostMessageActivity)
                    .setTrackType("post")
                    .show()
            }
        }
        return loginPrompt
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_repost_message
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onBackPressed() {
        // Leaves directly when nothing was typed; otherwise asks for confirmation so the text is
        // not lost silently.
        if (layCreatePu.getContent().isEmpty()) {
            super.onBackPressed()
        } else {
            ActivityUtils.confirmExit(getActivity())
        }
    }

    override fun getToolbarHeight(): Int {
        // The toolbar height follows the editor layout's bar height.
        return layCreatePu.barHeight
    }

    override fun hideInput() {
        super.hideInput()
        ViewUtils.hideSoftInput(layCreatePu)
    }

}
