/*
 * Pairs a Topic with an optional sender, and the one-argument constructor leaves the sender null.
 */
package app.user2

import com.weltatix.jike.library.data.server.meta.topic.Topic

class TopicWithSender(topic: Topic) {

    var topic: Topic = topic
        private set
    var sender: Any? = null
        private set

    constructor(topic: Topic, sender: Any?) : this(topic) {
        this.sender = sender
    }
}
