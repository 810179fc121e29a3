/*
 * Wraps a repost so it serves as collapsible, marked and analytics content, passing those calls to
 * the repost except the two text builders. collapsibleContent takes the repost's text and adds
 * tappable picture spans: one in front for the repost's own pictures, and one after for pictures
 * on the comment it replies to. markContent returns that same built text, and equality and hash
 * follow the wrapped repost.
 */
package repost

import android.text.SpannableStringBuilder
import android.widget.TextView
import app.analytics.AnalyticsEventSource
import app.feed2.Collapsible
import app.feed2.MarkedContent
import app.init.ServiceRegistry
import app.share3.ShareOptionsProvider
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import slicetext.ImageSliceBuilder

class RepostContent(val repost: Repost, private val textView: TextView) : Collapsible by repost,
    MarkedContent by repost, AnalyticsEventSource by repost {

    /**
     * Tapping the span opens the share launcher on the first picture of msg, so each span targets
     * the message it was built from.
     */
    private fun buildPictureSpan(msg: UgcMessage) = ImageSliceBuilder(textView, R.drawable.fragment_settings_pragma_background, R.color.black16)
        .apply {
            onImageClick = {
                val context = it.context
                val picture = msg.pictures.first()
                ServiceRegistry.getService<ShareOptionsProvider>()
                    .shareLauncher.startSinglePicture(context, picture, message = msg)
            }
        }
        .buildText()

    override fun collapsibleContent(): SpannableStringBuilder {

        //主消息的内容
        val content = repost.collapsibleContent()
        // This is read before any insert, so both spaces depend only on the original text: with
        // empty text and both pictures, the two spans touch with no space.
        val hasContent = content.isNotEmpty()

        if (repost.hasPic()) {
            buildPictureSpan(repost)
                .apply {
                    if (hasContent) {
                        append(" ")
                    }
                }
                .let {
                    content.insert(0, it)
                }
        }
        repost.replyToComment?.takeIf { it.hasPic() }?.let {
            //被评论的消息的内容
            if (hasContent) {
                content.append(" ")
            }
            content.append(buildPictureSpan(it))
        }
        return content
    }

    override fun markContent(): CharSequence = collapsibleContent()

    override fun hashCode(): Int = repost.hashCode()

    override fun equals(other: Any?): Boolean =
            (other as? RepostContent)?.repost == repost
}
