/*
 * Sets how many lines a CollapseTextView shows based on whether an OriginalPost carries a picture,
 * video, audio or link, and records each expansion of the message.
 */
package app.collapse

import app.page.trackFullTextView
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.view.widget.CollapseTextView
import record.MessageRecordHelper

object CollapseHelper {
    fun bindCollapse(ctv: CollapseTextView, getMessage: () -> UgcMessage?) {
        val message = getMessage()
        if (message is OriginalPost) {
            if (message.hasPic() || message.hasVideo() || message.hasAudio() || message.hasLinkInfo()) {
                ctv.setLineLimits(10, 5)
            } else {
                ctv.setLineLimits(16, 8)
            }
        }

        ctv.requestScrollOnExpand()
        ctv.setOnCollapseChangeListener {
            // The message is fetched again on each change, so a rebound view records its current
            // message; a null message records nothing.
            val message = getMessage() ?: return@setOnCollapseChangeListener
            // Only record when the text gets expanded
            if (!it) {
                message.trackFullTextView()
                MessageRecordHelper.insert(message)
            }
        }
    }
}
