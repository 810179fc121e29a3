/*
 * Share screen for question and answer posts: it reads the message from the launching intent,
 * builds three presenters over its own layout, lets each bind the same message, and then signals
 * that the card is ready to be saved as an image. initViews binds only when shareMessage was set,
 * so it relies on isValidIntent having run first. shareMessage is read again later for the share
 * URL and when saved images are reported back to the helper.
 */
package com.weltatix.jike.business.sso.ui.ugc

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.business.sso.share.helper.card.CardHelper
import com.weltatix.jike.business.sso.share.helper.card.MessageCardHelper
import com.weltatix.jike.business.sso.ui.ShareCardActivity
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage
import com.weltatix.jike.widget.view.ViewStyler

/**
 * 问题和回答个人说页面的卡片分享页
 */
class ShareQuestionAnswerCardActivity : ShareCardActivity() {

    private lateinit var mUgcHeaderPresenter: ShareUgcHeaderPresenter
    private lateinit var mQuestionPresenter: ShareQuestionPresenter
    private lateinit var mAnswerPresenter: ShareAnswerPresenter
    private var shareMessage: UgcMessage? = null
    private var shareEventBundle: Bundle? = null

    @BindView(R.id.lay_content_container)
    internal lateinit var mLayContentContainer: View

    /**
     * Returning false when the intent carries no message lets shareUrl and onImagesSaved rely
     * on shareMessage being non-null.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        // Both extras are stored before the check; the event bundle may be null and is passed on
        // as is to notifyImagesSaved.
        shareMessage = intent.getParcelableExtra("message")
        shareEventBundle = intent.getBundleExtra("share_event_bundle")
        return shareMessage != null
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享动态卡片"
    }

    override fun initViews() {
        super.initViews()
        ViewStyler.background(R.color.white)
                .cornerRadius(15f)
                .applyTo(mLayContentContainer)
        ViewStyler.roundedCorner()
                .cornerRadius(15f)
                .applyTo(mLayContentContainer)
        mUgcHeaderPresenter = ShareUgcHeaderPresenter(this)
        mQuestionPresenter = ShareQuestionPresenter(this)
        mAnswerPresenter = ShareAnswerPresenter(this)
        // All three presenters get the same message, and each one decides for itself which parts
        // of the card apply to it.
        shareMessage?.let {
            mUgcHeaderPresenter.bindMessage(it)
            mQuestionPresenter.bindMessage(it)
            mAnswerPresenter.bindMessage(it)
        }
        // Posting defers onReadyForSave until after initViews returns, so the views bound above
        // are already filled when the save step starts.
        mLayContentContainer.post { onReadyForSave() }
    }

    override fun getLayoutResId(): Int = R.layout.activity_share_question_answer_card

    override fun createShareHelper(): CardHelper<out TrackableItem> = MessageCardHelper(activity)

    override val qrSize: Int get() = ResourceUtils.getDimen(R.dimen.share_qr_code_size)

    /**
     * The non-null assertion depends on isValidIntent having accepted the intent.
     */
    override val shareUrl: String get() = "https://m.social.example/${shareMessage!!.type.lowercase()}s/${shareMessage!!.id}"

    override fun onImagesSaved(i: Int, compressedImgUrl: String, originalImgUrl: String) {
        // The cast holds as long as shareHelper is the helper built by createShareHelper, which
        // here always returns a MessageCardHelper.
        val helper = shareHelper as MessageCardHelper
        helper.notifyImagesSaved(i, shareMessage!!, shareEventBundle, compressedImgUrl, originalImgUrl)
    }
}
