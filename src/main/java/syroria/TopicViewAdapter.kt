/*
 * Builds blocked topic rows by inflating layout_blocked_topic_item and passes the adapter itself
 * to each holder as its host.
 */
package syroria

import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic

class TopicViewAdapter : BaseLoadMoreAdapter<TopicViewHolder, Topic>(TopicViewHolder::class.java) {
    override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
        val itemView = ViewUtils.inflateView(parent.context, R.layout.layout_blocked_topic_item, parent)
        return TopicViewHolder(itemView, this)
    }
}
