/*
 * Records the collect tracking event, then sends the collect or uncollect request and subscribes
 * with no callbacks, so its result is ignored.
 */
package feed.postcard

import app.api.ResourceApi
import app.page.trackCollectContent
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

object UgcMessageActions {

    fun onMessageAction(message: UgcMessage, on: Boolean) {
        message.trackCollectContent(on)
        ResourceApi.setMessageCollected(message, on).subscribe()
    }
}
