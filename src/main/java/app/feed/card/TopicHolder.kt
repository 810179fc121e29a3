/*
 * Shows a topic row as its text followed by its subscriber count in full-width parentheses,
 * reading the label through a SimpleTextBinding of itemView.
 */
package app.feed.card

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.topic.TopicViewHolder
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.delegate.createLazy
import topic.TextTopic
import ui.binding.SimpleTextBinding

class TopicHolder(itemView: View, host: FeedHost<*>) : TopicViewHolder(itemView, host) {
    private val binding by createLazy { ViewBinder.bind(SimpleTextBinding::class.java, itemView) }

    private val subscribeTextView: TextView
        get() = binding.labelText

    @SuppressLint("SetTextI18n")
    override fun bindItem(topic: Topic?, newItem: Topic, i: Int) {
        // The cast throws ClassCastException unless newItem is a TextTopic.
        newItem as TextTopic
        // Example: text Kotlin with 120 subscribers shows Kotlin（120）.
        subscribeTextView.text = newItem.text + "（" + newItem.subscribersCount + "）"
    }
}
