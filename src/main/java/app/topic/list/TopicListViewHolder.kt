package app.topic.list

import android.view.View
import app.collections.FeedHost
import topic.RefreshTopic

/**
 * The marker row above the subscribed topics in the user's topic list (RefreshTopic, insert type
 * 3): tapping it reloads the list, which refreshes only the subscribed topics.
 */
class TopicListViewHolder(view: View, host: FeedHost<*>) : TopicViewHolder(view, host) {

    override fun onCreated() {
        super.onCreated()
        // Replaces the base row click, which would open the marker as a topic.
        itemView.setOnClickListener { (item as? RefreshTopic)?.refresh() }
    }
}
