/*
 * Handles a view-more row whose only behaviour is a click on tv_view_more, which routes through
 * JikeRouter.openCommonTopics with the bound topic's user ids.
 */
package app.feed.card

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.core.JikeRouter
import app.rxlifecycle.flatMapNullable
import app.topic.TopicViewHolder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.jakewharton.rxbinding3.view.clicks
import topic.UserIdsTopic

class TopicMoreHolder(itemView: View, host: FeedHost<*>) : TopicViewHolder(itemView, host) {
    init {
        // Subscribed once per holder, but item is read at each click, so a recycled holder routes
        // with whatever topic is bound at that moment.
        itemView.findViewById<TextView>(R.id.tv_view_more).clicks()
                .flatMapNullable { this@TopicMoreHolder.item }
                .subscribe { this.onViewMoreClicked(it) }
    }

    private fun onViewMoreClicked(topic: Topic?) {
        // Requires a UserIdsTopic; any other topic type throws ClassCastException.
        JikeRouter.openCommonTopics(itemContext, (topic as UserIdsTopic).userIds)
    }

    override fun bindItem(topic: Topic?, newItem: Topic, i: Int) {
    }
}
