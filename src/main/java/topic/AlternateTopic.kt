/*
 * Marker topic for feeds with insert type 2; its id is the class's canonical name, so every
 * instance shares one id.
 */
package topic

import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.collections.FeedInsertable

class AlternateTopic : Topic(), FeedInsertable {

    init {
        id = AlternateTopic::class.java.canonicalName
    }

    override fun insertType() = 2

    companion object {
        private val instance = AlternateTopic()
    }
}
