/*
 * Feed marker topic of insert type 1 with one statically reachable instance; all instances share
 * the class-name id.
 */
package topic

import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.collections.FeedInsertable

class DefaultTopic : Topic(), FeedInsertable {

    init {
        id = DefaultTopic::class.java.canonicalName
    }

    override fun insertType() = 1

    companion object {
        @JvmStatic
        val instance = DefaultTopic()
    }
}
