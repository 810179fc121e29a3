/*
 * Feed topic of insert type 0 whose id is its class name plus its text, so topics with equal text
 * share an id.
 */
package topic

import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.collections.FeedInsertable

/**
 * 文本主题的实现类
 */
class TextTopic(val text: String, val index: Int) : Topic(), FeedInsertable {

    init {
        id = TextTopic::class.java.canonicalName + text
    }

    override fun insertType() = 0
}
