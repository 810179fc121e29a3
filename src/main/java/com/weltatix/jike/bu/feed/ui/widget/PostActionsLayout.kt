/*
 * A row of like, comment, share and more controls for one message. The constructor sets up
 * press-scale animations once and pairs each count label with its icon so both react together.
 * bind fills in the counts and icons from a UgcMessage and sets the click handlers. Liking is
 * handled here: the view updates, a request is sent and the message is recorded. Comment, share
 * and more are passed on to the optional Callback, so they do nothing until callback is set.
 */
package com.weltatix.jike.bu.feed.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.DecorationUtils
import animation.ScaleAnimation
import app.account2.AccountHelper
import app.api.ContentApi
import app.page.trackContentLike
import app.toast.EmojiToast
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import record.MessageRecordHelper
import ui.binding.LikeBinding
import ui2.ClickUtils

class PostActionsLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var callback: Callback? = null
    val binding = ViewBinder.inflate(LikeBinding::class.java, context, this, true)

    init {
        DecorationUtils.applyPressAnimation(binding.likeView, ScaleAnimation())
        DecorationUtils.applyPressAnimationWith(binding.popText, binding.likeView, ScaleAnimation())

        DecorationUtils.applyPressAnimation(binding.backgroundImage, ScaleAnimation())
        DecorationUtils.applyPressAnimationWith(binding.countText, binding.backgroundImage, ScaleAnimation())

        DecorationUtils.applyPressAnimation(binding.shadowImage, ScaleAnimation())
        DecorationUtils.applyPressAnimationWith(binding.labelText, binding.shadowImage, ScaleAnimation())

        DecorationUtils.applyPressAnimation(binding.iconImage, ScaleAnimation())
    }


    fun bind(message: UgcMessage) {
        val binding = this.binding
        binding.popText.setText(ClickUtils.formatCount(message.likeCount))
        binding.likeView.setIcon(message.displayLikeIcon())
        binding.likeView.setLiked(message.liked, false)
        ClickUtils.applyClickListener(arrayOf<View>(binding.likeView, binding.popText)) {
            // The new state comes from the message, not the view. If liked is false and likeCount
            // is 5, the button shows liked with 6, animated; if liked is true, it shows 4.
            val liked = !message.liked
            val likeCount = message.likeCount + if (liked) 1 else -1
            binding.popText.showText(ClickUtils.formatCount(likeCount), liked)
            binding.likeView.setLiked(liked, true)
            message.trackContentLike(liked)
            ContentApi.likeMessage(message, liked).subscribe()

            // The smile toast appears only when the user likes their own message; unliking never
            // shows it.
            if (AccountHelper.instance.isMine(message) && liked) {
                EmojiToast.showSmile(context)
            }
            MessageRecordHelper.insert(message)
        }

        binding.countText.text = ClickUtils.formatCount(message.commentCount)
        ClickUtils.applyClickListener(arrayOf<View>(binding.backgroundImage, binding.countText)) {
            callback?.onCommentClick(message)
        }

        binding.labelText.text = ClickUtils.formatCount(message.shareRepostCount())
        ClickUtils.applyClickListener(arrayOf<View>(binding.shadowImage, binding.labelText)) { callback?.onShareClick(message, false) }
        // A long press on the share icon passes true as the second argument, while a tap on the
        // icon or its label passes false; returning true consumes the long press.
        binding.shadowImage.setOnLongClickListener {
            callback?.onShareClick(message, true)
            true
        }

        ClickUtils.applyClickListener(arrayOf<View>(binding.iconImage)) { callback?.onMoreClick(binding.iconImage, message) }
    }

    interface Callback {
        fun onCommentClick(message: UgcMessage)
        fun onShareClick(message: UgcMessage, long: Boolean)
        fun onMoreClick(view: View, message: UgcMessage)
    }
}
