/*
 * Binds picture-only posts into the second tab: an OriginalPost with pictures and neither a video
 * nor an audio link, which keeps it apart from MultimediaHolder's cases. The pictures are not
 * drawn here but passed to onPicturesSelected, so that callback must be set before bindPicContent.
 * Text, time and poiLayout margins then follow the same steps as the multimedia card.
 */
package app.feed.refer

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.theme.dipFloatToPx
import app.util.StringResUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import ui.binding.ProfileBinding2

class PictureHolder(binding: ProfileBinding2) : UgcCardHolder(binding) {

    /**
     * Receives the post's pictures and a null second argument.
     */
    var onPicturesSelected: ((List<Picture>?, String?) -> Unit)? = null

    private val container = binding.tabTwo.root
    private val contentText = binding.tabTwo.textFirst
    val picImage = binding.tabTwo.cropImage
    private val timeText = binding.tabTwo.textSecond
    private val poiLayout = binding.tabsContainer

    private var bound = false

    val isBound: Boolean
        get() = bound

    fun bindPicContent(ugcMessage: UgcMessage) {
        // Recomputed on every call, so binding a message that doesn't match resets isBound to
        // false.
        bound = ugcMessage is OriginalPost && ugcMessage.hasPic() && !ugcMessage.hasVideo() && !ugcMessage.hasAudioLink()
        if (bound) {
            dispatchPictures(ugcMessage)

            container.visibility = View.VISIBLE

            val content = when {
                ugcMessage.hasContent() -> ugcMessage.content
                else -> "分享图片"
            }
            // Over 280 characters the text switches to the single-line size resource; shorter text
            // keeps whatever size the view already has.
            if (ugcMessage.content.length > 280) {
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringResUtils.getColorById(R.dimen.text_profile_content_single).toFloat())
            }
            contentText.text = content
            timeText.text = formatTime(ugcMessage.createdAt.millis)
            (poiLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = dipFloatToPx(poiLayout.context, 20f).toInt()
                bottomMargin = dipFloatToPx(poiLayout.context, -30f).toInt()
            }
            poiLayout.requestLayout()
        }
    }

    private fun dispatchPictures(ugcMessage: UgcMessage) {
        picImage.visibility = View.VISIBLE
        val pictures = arrayListOf<Picture>()
        // Always true when reached from bindPicContent, because bound requires hasPic().
        if (ugcMessage.hasPic()) {
            pictures.addAll(ugcMessage.pictures)
        }
        onPicturesSelected?.invoke(pictures, null)
        picImage.requestLayout()
    }
}
