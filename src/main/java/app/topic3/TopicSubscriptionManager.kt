/*
 * Inserts a similar-topic card right after a topic when the user subscribes to it, and removes
 * that card on unsubscribe. topic.recommendTopic links each topic to its card, so the removal
 * knows which item to drop.
 */
package app.topic3

import app.api.TopicApi
import app.collections.FeedHost
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic

object TopicSubscriptionManager {

    private fun insertRecommendTopic(
        host: FeedHost<Topic>,
        topic: Topic,
        recommendTopic: SimilarTopic
    ) {
        // The caller checks that topic is still in the list, so the card lands right after it.
        val index = host.data.indexOf(topic)
        host.insertItem(index + 1, recommendTopic)
        topic.recommendTopic = recommendTopic
    }

    fun onSubscribeChanged(host: FeedHost<Topic>, topic: Topic) {
        if (topic.isSubscribed) {
            // Sends the ids of all loaded topics, deduplicated and comma-joined.
            TopicApi.getSimilarTopic(
                topic.id, host.data.map { it.id }.toSet().joinToString(",")
            ).subscribe {
                // Rechecks after the async reply, since the topic may have been unsubscribed or
                // removed in the meantime.
                if (topic.isSubscribed && host.data.indexOf(topic) >= 0) insertRecommendTopic(host, topic, it)
            }
        } else {
            // If the user has subscribed to the card's topic, nothing happens: the card stays and
            // the link is kept.
            topic.recommendTopic?.run { if (isSubscribed) null else this }?.let {
                // A card no longer in the list is skipped. Otherwise its data index is turned into
                // an adapter position before removal.
                host.data.indexOf(it).takeIf { i -> i >= 0 }?.run { host.removePosition(host.dataIndexToPosition(this)) }
                topic.recommendTopic = null
            }
        }
    }
}
