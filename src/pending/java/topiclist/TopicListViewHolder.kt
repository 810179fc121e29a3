package topiclist

import android.view.View
import app.collections.FeedHost
import app.topic.list.TopicViewHolder
import topic.RefreshTopic

/**
 * The row that opens the subscribed section of the user's topics (insert type 3, RefreshTopic):
 * tapping it runs the marker's refresh callback, which reloads the first page of subscribed topics.
 */
class TopicListViewHolder(view: View, host: FeedHost<*>) : TopicViewHolder(view, host) {

    override fun onCreated() {
        super.onCreated()
        itemView.setOnClickListener { (item as? RefreshTopic)?.refreshCallback?.invoke() }
    }
}
