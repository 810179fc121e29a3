/*
 * Builds a shareable card image for the comment passed in the intent, together with a summary of
 * the message that comment targets. initViews fetches the target message through MessageApi and
 * fills the bottom card from either an official or a UGC message. It then binds the comment,
 * centers it inside the scroll view and dismisses the loading dialog, and it takes this last path
 * even when the fetch fails. The comment field is set by parseIntent and read by every binder and
 * share method. Sharing goes through the base class hooks getShareUrl, createShareHelper and
 * onImagesSaved, which feed a CommentCardHelper.
 */
package com.weltatix.jike.business.sso.ui

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.bumptech.glide.load.Transformation
import com.weltatix.jike.R
import com.weltatix.jike.business.sso.share.helper.AbsHelper
import com.weltatix.jike.business.sso.share.helper.card.CardHelper
import com.weltatix.jike.business.sso.share.helper.card.CommentCardHelper
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.core.dialog.DialogUtils
import com.weltatix.jike.core.util.ObservableUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.glide.request.RgGlide
import com.weltatix.jike.ktx.common.showIf
import com.weltatix.jike.model.api.MessageApi
import com.weltatix.jike.ui.avatar.AvatarLoader
import com.weltatix.jike.ui.avatar.AvatarOptions
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.transform.ColorBorderTransformation
import com.weltatix.jike.widget.view.CropImageView
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.widget.view.badge.BadgeImageView

import org.jetbrains.anko.dip

class ShareCommentCardActivity : ShareWithPicCardActivity() {

    /**
     * Set only by parseIntent; the non-null assertions in getShareUrl and onImagesSaved depend on
     * parseIntent having returned true.
     */
    private var comment: Comment? = null

    @BindView(R.id.iv_avatar)
    internal lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.iv_comment_pic)
    internal lateinit var ivCommentPic: CropImageView
    @BindView(R.id.tv_username)
    internal lateinit var tvUsername: TextView
    @BindView(R.id.tv_comment_content)
    internal lateinit var tvCommentContent: TextView
    @BindView(R.id.tv_reply_comment_content)
    internal lateinit var tvReplyCommentContent: TextView
    @BindView(R.id.lay_reply_comment)
    internal lateinit var layReplyComment: View
    @BindView(R.id.lay_bottom_card_container)
    internal lateinit var layBottomCardContainer: View
    @BindView(R.id.tv_bottom_card_content)
    internal lateinit var tvBottomCardContent: TextView
    @BindView(R.id.tv_bottom_card_title)
    internal lateinit var tvBottomCardTitle: TextView
    @BindView(R.id.iv_msg_pic)
    internal lateinit var ivMsgPic: ImageView
    @BindView(R.id.iv_msg_pic_icon)
    internal lateinit var ivMsgPicIcon: ImageView
    @BindView(R.id.lay_comment_content)
    internal lateinit var layCommentContent: View
    @BindView(R.id.lay_content_container)
    internal lateinit var layContentContainer: View
    @BindView(R.id.lay_msg_pic)
    internal lateinit var layMsgPic: View
    @BindView(R.id.scroll_view)
    internal lateinit var scrollView: View

    /**
     * Hooks for the base card screen: picture setup targets the comment picture view, placeholders
     * are blurred, and side padding is 33dp.
     */
    override val cropImageView: CropImageView get() = ivCommentPic
    override val placeholderTransformation get() = BlurTransform(activity())
    override val horizontalPadding: Int get() = dip(33)

    override fun getLayoutId() = R.layout.activity_share_comment_card

    /**
     * Reports success only when the intent carries a "comment" parcelable.
     */
    override fun parseIntent(intent: Intent): Boolean {
        comment = intent.getParcelableExtra<Comment>("comment")
        return comment != null
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享评论卡片"
    }

    override fun initViews() {
        super.initViews()
        ActivityUtils.immersive(this)
        // INVISIBLE rather than GONE keeps the block in the layout so it is measured before
        // alignCommentLayout adjusts its margins and reveals it.
        layCommentContent.visibility = View.INVISIBLE
        // White 15-radius background plus matching rounded-corner styling on the card container.
        val d1 = ViewStyler.background(R.color.white).cornerRadius(15f)
        d1.apply(layContentContainer)
        val e1 = ViewStyler.roundedCorners().radius(15f)
        e1.apply(layContentContainer)

        // Runs after the message card is bound, or after fetching it fails. The comment is bound, the layout centered, and
        // then the loading dialog dismissed.
        val afterBind = {
            bindComment()
            alignCommentLayout()
            DialogUtils.dismissLoading(activity())
        }
        // Looks up the commented message by target id and type. Messages that are neither official
        // nor UGC leave the bottom card untouched. The error callback also runs afterBind, so the
        // comment still appears when the lookup fails.
        comment?.also {
            MessageApi.getMessage(it.targetId, it.targetType)
                    .doOnNext { msg ->
                        when {
                            msg is OfficialMessage -> bindOfficialMessage(msg)
                            msg is UgcMessage -> bindUgcMessage(msg)
                        }
                        afterBind()
                    }.to(ObservableUtils.autoDispose(this)).subscribe({}, { afterBind() })
        }
    }

    /**
     * 绑定评论
     */
    private fun bindComment() {
        comment?.also {
            AvatarLoader.load(it.user, ivAvatar, AvatarOptions.create().apply {
                borderWidth = dip(4f)
                borderColor = R.color.white
            })
            tvUsername.text = it.screenName()
            // 评论需要控制以下字数
            val text = CountFormatter.ellipsize(it.textContent, 200, 200)
            val hasText = !TextUtils.isEmpty(text)
            // showIf returns non-null only when the view is shown, so the size and text are set
            // only for visible content.
            if (tvCommentContent.showIf { hasText } != null) {
                val baseSize = ResourceUtils.getDimenPx(R.dimen.text_18)
                // Short comments get double size: if text_18 resolves to 54px, a 20-character
                // comment uses 108px and a 40-character one 54px.
                val textSize = if (text.length < 35) baseSize * 2 else baseSize
                tvCommentContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                tvCommentContent.text = text
            }

            // The reply block is shown, and its content read, only when replyToComment exists.
            val hasReply = it.replyToComment != null
            if (layReplyComment.showIf { hasReply } != null) {
                tvReplyCommentContent.text = it.replyToComment.content
            }

            bindCommentPic()
        }
    }

    /**
     * 绑定评论中的图片
     */
    private fun bindCommentPic() {
        comment?.also {
            // Without pictures the image view keeps its layout visibility and setupPictures is not
            // called.
            if (it.hasPic()) {
                ivCommentPic.visibility = View.VISIBLE
                setupPictures(it.pictures, null, 0)
            }
        }
    }

    /**
     * Official messages use their content as the title and their topic's content as the subtitle.
     */
    private fun bindOfficialMessage(msg: OfficialMessage) {
        layBottomCardContainer.visibility = View.VISIBLE
        bindOfficialMedia(msg)
        tvBottomCardTitle.text = msg.content
        setBottomCardContent(msg.topic.content)
    }

    private fun bindUgcMessage(msg: UgcMessage) {
        layBottomCardContainer.visibility = View.VISIBLE
        var url = ""
        var icon = 0
        var title = ""
        var subTitle = ""
        // Branch order sets priority: audio link, then video, then picture, then link info; only
        // the first match fills url, icon and title. For example, a message with both video and
        // pictures gets the video thumbnail and the video play icon.
        when {
            msg.hasAudioLink() -> {
                url = msg.audio!!.thumbnailPicUrl()
                icon = R.drawable.ic_personaltab_activity_audio_play
                title = msg.audio!!.title
            }
            msg.hasVideo() -> {
                // Uses the message's own video when present, otherwise the video inside its link
                // info.
                if (msg.hasOriginalVideo()) {
                    url = msg.video.picUrl()
                } else {
                    url = msg.linkInfo.video.picUrl()
                }
                icon = R.drawable.ic_personaltab_activity_video_play
                title = "分享视频"
            }
            msg.hasPic() -> {
                val pic = msg.pictures[0]
                url = pic.preferThumbnailUrl()
                icon = if (pic.isGif) R.drawable.ic_personaltab_activity_gif else 0
                title = "分享图片"
            }
            msg.hasLinkInfo() -> {
                url = msg.linkInfo.pictureUrl
                title = msg.linkInfo.title
            }
        }
        // Message text overrides any title chosen above; if the final title is empty, the title
        // view keeps its existing text.
        if (msg.hasContent()) {
            title = msg.content
        }
        if (!TextUtils.isEmpty(title)) {
            tvBottomCardTitle.text = title
        }
        // A topic takes precedence over an Answer's question title as the subtitle.
        if (msg.hasTopic()) {
            subTitle = msg.topic.content
        } else if (msg is Answer) {
            subTitle = msg.question.title
        }
        setBottomCardContent(subTitle)
        bindMsgPic(url, icon)
    }

    /**
     * When a subtitle is shown, the title is pinned to the top; when it is empty, the view is
     * hidden and the title gravity stays as it was.
     */
    private fun setBottomCardContent(subTitle: String) {
        tvBottomCardContent.showIf { !TextUtils.isEmpty(subTitle) }?.also { view ->
            tvBottomCardTitle.gravity = Gravity.TOP
            view.text = subTitle
        }
    }

    private fun alignCommentLayout() {
        laySnapshot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed on the first callback so the margins are added only once, even if later
                // layouts occur.
                laySnapshot.removeOnLayoutChangeListener(this)
                // Posting defers the measurement until the current layout pass has finished, so
                // both measured heights are current.
                laySnapshot.post {
                    // 让评论居中
                    val diff = scrollView.measuredHeight - laySnapshot.measuredHeight
                    if (diff > 0) {
                        val params = layCommentContent.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin += diff / 2
                        params.bottomMargin += diff / 2
                        layCommentContent.requestLayout()
                    }
                    layCommentContent.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 绑定多媒体
     */
    private fun bindOfficialMedia(msg: OfficialMessage) {
        // url stays null when no branch matches, which makes bindMsgPic hide the picture area.
        var url: String? = null
        var icon = 0
        // Priority is video, audio, picture, then link picture.
        when {
            msg.hasVideo() -> {
                url = msg.video.picUrl()
                icon = R.drawable.ic_personaltab_activity_video_play
            }
            msg.hasAudio() -> {
                url = msg.audio.thumbnailPicUrl()
                icon = R.drawable.ic_personaltab_activity_audio_play
            }
            msg.hasPic() -> {
                val pic = msg.pictures[0]
                url = pic.preferThumbnailUrl()
                // Only GIF pictures get an overlay icon; 0 means no icon.
                icon = if (pic.isGif) R.drawable.ic_personaltab_activity_gif else 0
            }
            msg.hasLinkPic() -> {
                url = msg.linkInfo.pictureUrl
            }
        }
        bindMsgPic(url, icon)
    }

    /**
     * 绑定消息图片
     */
    private fun bindMsgPic(url: String?, icon: Int) {
        // A null or empty url hides the whole picture block and skips loading.
        val hasUrl = !TextUtils.isEmpty(url)
        if (layMsgPic.showIf { hasUrl } != null) {
            // The blur is always applied; the border transformation is appended only when an
            // overlay icon is set.
            val transformations = mutableListOf<Transformation<Bitmap>>(
                    BlurTransform(activity())
            )
            val reqBuilder = RgGlide.with(this)
                    .asBitmap()
                    .load(url)

            // With icon 0 the overlay image view is left unchanged.
            if (icon > 0) {
                ivMsgPicIcon.setImageResource(icon)
                transformations.add(ColorBorderTransformation(activity(), R.color.black_ar15))
            }
            reqBuilder.transform(*transformations.toTypedArray())
            reqBuilder.into(ivMsgPic)
        }
    }

    /**
     * Builds the link from the parsed comment with the literal "CommentCard"; this requires
     * parseIntent to have succeeded.
     */
    override fun getShareUrl() = AbsHelper.buildCommentShareLink(comment!!, "CommentCard")

    override val qrSize: Int get() = ResourceUtils.getDimenPx(R.dimen.share_comment_card_qr_size)

    override fun createShareHelper(): CardHelper<out BaseDataModel> {
        return CommentCardHelper(activity())
    }

    override fun onImagesSaved(type: Int, compressedImgUrl: String, originalImgUrl: String) {
        // The cast relies on createShareHelper returning a CommentCardHelper. The share type and
        // both image URLs are forwarded along with the comment.
        val shareHelper = this.shareHelper as CommentCardHelper
        shareHelper.shareCard(type, comment!!, null, compressedImgUrl, originalImgUrl)
    }
}
