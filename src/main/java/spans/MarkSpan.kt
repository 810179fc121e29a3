/*
 * A colored clickable span for one Mark: a tap opens the mark's target URL and, when the marked
 * content is a UgcMessage, records the URL click.
 */
package spans

import app.feed2.MarkedContent
import com.weltatix.jike.library.data.server.meta.Mark
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import route.Navigator
import text.span.ColorClickSpan
import app.page.trackContentUrlClick

class MarkSpan(color: Int, val mark: Mark, private val markable: MarkedContent) : ColorClickSpan({
    builder ->
    builder.color = color
    builder.clickBlock = { view ->
        val url = mark.targetUrl
        Navigator.openUrl(view.context, url)
        (markable as? UgcMessage)?.trackContentUrlClick(url)
    }
})
