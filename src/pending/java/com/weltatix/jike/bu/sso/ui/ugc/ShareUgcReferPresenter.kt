/*
 * Fills the share screen's preview of a UGC message by showing the refer container, picking
 * display text, and then revealing only the sub-views that fit the message's concrete type (Repost
 * or OriginalPost). The views bound with BindView must be injected before bindUgcMessage runs. A
 * repost's pictures go out through the callback from setPicturesCallback, so the callback has to
 * be set before binding to receive them.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.LinkInfoLayout
import com.weltatix.jike.common.text.CommentTextFormatter
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.refer.MessageReferLayout
import com.weltatix.jike.widget.view.CropImageView

import io.belvinor.android.sdk.ktx.view.showIf

class ShareUgcReferPresenter(activity: RgGenericActivity<*>) : BaseSharePresenter(activity) {

    @BindView(R.id.lay_container_refer)
    lateinit var layContainerRefer: View

    @BindView(R.id.iv_refer_comment_pic)
    lateinit var ivReferCommentPic: CropImageView

    @BindView(R.id.tv_refer_reply_comment_content)
    lateinit var tvReferReplyCommentContent: TextView

    @BindView(R.id.lay_refer_reply_comment)
    lateinit var layReferReplyComment: View

    @BindView(R.id.tv_refer_comment_content)
    lateinit var tvReferCommentContent: TextView

    @BindView(R.id.lay_message_refer)
    lateinit var layMessageRefer: MessageReferLayout

    @BindView(R.id.tv_refer_time)
    lateinit var tvReferTime: TextView

    @BindView(R.id.lay_container_refer_cell)
    lateinit var layContainerReferCell: View

    @BindView(R.id.lay_link_info)
    lateinit var layLinkInfo: LinkInfoLayout

    /**
     * Nullable. When unset, a repost's pictures are not delivered, but the picture view is still
     * made visible.
     */
    private var picturesCallback: ((List<Picture>) -> Unit)? = null

    fun setPicturesCallback(callback: ((List<Picture>) -> Unit)?) {
        picturesCallback = callback
    }

    override fun bindUgcMessage(ugcMessage: UgcMessage) {
        layContainerRefer.visibility = View.VISIBLE

        // The text falls back in order: the message's own content, then a fixed placeholder string
        // for an OriginalPost with no content, otherwise an empty string.
        var content = when {
            ugcMessage.hasContent() -> ugcMessage.content
            ugcMessage is OriginalPost -> "\u5206\u4eab\u94fe\u63a5"
            else -> ""
        }
        tvReferCommentContent.showIf { content.isNotEmpty() }
                ?.text = content
        // The time uses the same condition as the content, so a message with empty text shows
        // neither the text nor its time.
        tvReferTime.showIf { content.isNotEmpty() }
                ?.text = formatTime(ugcMessage.createdAt.millis)
        // With neither text nor pictures, all padding of the refer cell is removed.
        if (content.isEmpty() && !ugcMessage.hasPic()) {
            layContainerReferCell.setPadding(0, 0, 0, 0)
        }
        if (ugcMessage is Repost) {
            layMessageRefer.visibility = View.VISIBLE
            layMessageRefer.bindTarget(ugcMessage.target, ugcMessage.isTargetDeleted)
            // The reply-to comment is shown only when it is present and valid; otherwise its
            // layout's visibility is not touched here.
            ugcMessage.replyToComment?.takeIf { it.isValid() }?.let {
                layReferReplyComment.visibility = View.VISIBLE
                tvReferReplyCommentContent.text = CommentTextFormatter.format(ugcMessage.replyToComment)
            }
            // Only reposts reach the pictures callback; an OriginalPost's pictures are never
            // passed on by this method.
            if (ugcMessage.hasPic()) {
                ivReferCommentPic.visibility = View.VISIBLE
                picturesCallback?.invoke(ugcMessage.pictures)
            }
        }
        if (ugcMessage is OriginalPost) {
            layLinkInfo.visibility = View.VISIBLE
            layLinkInfo.bindPost(ugcMessage)
            // Disabled after bindPost, so the link info is displayed but not enabled for
            // interaction.
            layLinkInfo.isEnabled = false
        }
    }
}
