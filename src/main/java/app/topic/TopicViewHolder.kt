/*
 * Base topic row. On bind it renders the topic content with highlights into an optional text view,
 * and on creation it subscribes to item clicks. A click with a bound item opens the topic through
 * the router. It then calls onRecycled, onItemClick and onTopicPicked, in that order.
 */
package app.topic

import android.view.View
import android.widget.TextView
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.core.JikeRouter
import app.collections.FeedHost
import highlight.HighlightRenderer
import app.ui.holder2.ItemExposureHolder
import app.rxlifecycle.flatMapNullable
import com.jakewharton.rxbinding3.view.clicks

open class TopicViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Topic>(itemView, host) {

    /**
     * Null by default, so bindItem sets no text unless a subclass supplies a view.
     */
    protected open val contentView: TextView? = null

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        contentView?.text = HighlightRenderer.toSpannable(newItem, newItem.content)
    }

    override fun onCreated() {
        super.onCreated()
        itemView.clicks().flatMapNullable { item }.doOnNext {
            this.openTopic(it)
        }.subscribe()
    }

    private fun openTopic(topic: Topic) {
        val ctx = itemView.context
        // The topic is opened before the recycle and pick hooks run.
        JikeRouter.openTopic(ctx, topic)
        onRecycled()
        onItemClick()
        onTopicPicked(topic)
    }

    /**
     * Runs when the row is tapped, after the topic was opened (e.g. to track the click).
     */
    protected open fun onItemClick() {
    }

    /**
     * 选择了 Topic
     */
    protected open fun onTopicPicked(topic: Topic) {
    }

}
