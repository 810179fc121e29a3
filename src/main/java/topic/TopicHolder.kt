/*
 * Wraps a single Topic in an immutable holder object.
 */
package topic

import com.weltatix.jike.library.data.server.meta.topic.Topic

class TopicHolder(val topic: Topic)
