/*
 * Feed marker topic of insert type 0 that carries mutable flagged, count and position fields. It
 * shares its class-name id with every instance, and its instance is exposed statically to Java.
 */
package topic

import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.collections.FeedInsertable

class CountingTopic : Topic(), FeedInsertable {

    var flagged: Boolean = false
    var count: Int = 0
    var position: Int = 0

    init {
        id = CountingTopic::class.java.canonicalName
    }

    override fun insertType() = 0

    companion object {

        @JvmStatic
        val instance = CountingTopic()

        const val LIMIT = 8
    }
}
