/*
 * Binds a user message into the stats section of a profile binding. It shows the refer container,
 * a comment line with its time, and then one of two branches: reposts get a quoted target, an
 * optional reply tag and picture, and original posts get a disabled link-info block. Loading
 * pictures is left to the caller. Bind only makes the image visible and passes the picture list to
 * the listener, so setPictureListener has to be called before bind for that listener to see the
 * pictures.
 */
package app.feed.refer

import android.view.View
import android.widget.TextView
import com.weltatix.jike.bu.feed.ui.widget.LinkInfoLayout
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.view.CropImageView
import com.weltatix.jike.view.widget.refer.MessageReferLayout
import comment.CommentHelper
import ui.binding.ProfileBinding2
import view.takeIfVisible

class ReferViewHolder(binding: ProfileBinding2) : UgcCardHolder(binding) {
    private val referContainer: View = binding.statsRight.root
    private val commentContent: TextView = binding.statsRight.titleText
    private val replyCommentContainer: View = binding.statsRight.footer
    private val replyCommentContent: TextView = binding.statsRight.subtitleText
    val referPicture: CropImageView = binding.statsRight.image
    private val cellContainer: View = binding.statsRight.imageContainer
    private val messageRefer: MessageReferLayout = binding.statsRight.referLayout
    private val linkInfo: LinkInfoLayout = binding.statsRight.linkInfo
    private val referTime: TextView = binding.statsRight.timeText

    private var pictureListener: ((pictures: List<Picture>) -> Unit)? = null

    fun setPictureListener(listener: ((pictures: List<Picture>) -> Unit)?) {
        this.pictureListener = listener
    }

    fun bind(ugcMessage: UgcMessage) {
        referContainer.visibility = View.VISIBLE

        // The message content is used when present, then a fixed label for original posts, and
        // otherwise an empty string. For example, a repost with no content gives "", so the
        // comment line and the time are both gated off.
        val commentTxt = when {
            ugcMessage.hasContent() -> ugcMessage.content
            ugcMessage is OriginalPost -> "分享链接"
            else -> ""
        }

        // The text and the time share the same non-empty condition, so they are gated together.
        commentContent.takeIfVisible() { commentTxt.isNotEmpty() }?.text = commentTxt
        referTime.takeIfVisible() { commentTxt.isNotEmpty() }?.text = formatTime(ugcMessage.createdAt.millis)
        // Padding is dropped only when there is neither text nor a picture, which leaves no
        // content above the quoted block.
        if (commentTxt.isEmpty() && !ugcMessage.hasPic()) cellContainer.setPadding(0, 0, 0, 0)
        if (ugcMessage is Repost) {
            messageRefer.visibility = View.VISIBLE
            messageRefer.bind(ugcMessage.target, ugcMessage.isTargetDeleted())
            // The "== true" comparison also covers a null replyToComment, so the reply row is
            // skipped when there is no reply.
            if (ugcMessage.replyToComment?.isValid() == true) {
                replyCommentContainer.visibility = View.VISIBLE
                replyCommentContent.text = CommentHelper.formatReplyTag(ugcMessage.replyToComment)
            }
            if (ugcMessage.hasPic()) {
                referPicture.visibility = View.VISIBLE
                // The listener is skipped when it is null.
                pictureListener?.invoke(ugcMessage.pictures)
            }
        }
        if (ugcMessage is OriginalPost) {
            linkInfo.visibility = View.VISIBLE
            linkInfo.bindMessage(ugcMessage)
            // Disabling the view comes after bindMessage, so whatever enabled state binding sets
            // is overridden.
            linkInfo.isEnabled = false
        }
    }
}
