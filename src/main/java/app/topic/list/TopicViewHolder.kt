/*
 * Base for this package's row holders, with a bindItem that does nothing unless overridden.
 */
package app.topic.list

import android.view.View
import app.collections.FeedHost
import com.weltatix.jike.library.data.server.meta.topic.Topic

open class TopicViewHolder(view: View, host: FeedHost<*>) : app.topic.TopicViewHolder(view, host) {
    override fun bindItem(oldTopic: Topic?, newTopic: Topic, position: Int) {}

}
