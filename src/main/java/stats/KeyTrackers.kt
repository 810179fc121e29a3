package stats

import app.page.trackContentView
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Reports the key views of content (a message's detail page opened).
 */
object KeyTrackers {
    fun track(message: UgcMessage) {
        message.trackContentView()
    }
}
