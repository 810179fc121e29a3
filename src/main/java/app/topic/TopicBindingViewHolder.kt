/*
 * Concrete topic row backed by TopicItemBinding. The binding is created from itemView on first
 * access, and each overridden view property reads from it. The holder swaps in a helper that also
 * drives the subscribers pop text, so the base bind fills in the count. It then loads the topic
 * image into the avatar.
 */
package app.topic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView
import com.weltatix.jike.library.widget.view.poptext.PopTextView
import ui.binding.TopicItemBinding
import app.delegate.unsafeLazy
import app.collections.FeedHost
import topic.image.TopicImageLoader
import app.subscribe.SubscribeCounter
import app.subscribe.TopicSubscribeTextAdapter
import app.util.ViewBinder

open class TopicBindingViewHolder(itemView: View, host: FeedHost<*>) : SubscribeTopicViewHolder(itemView, host) {

    private val binding by unsafeLazy { ViewBinder.bind(TopicItemBinding::class.java, itemView) }

    private val subscribersView: PopTextView
        get() = binding.popText

    override val contentView: TextView
        get() = binding.name

    protected open val picView: ImageView
        get() = binding.avatar

    override val subscribeTextView: TopicSubscribeTextView
        get() = binding.topic

    override fun createSubscribeHelper(): SubscribeCounter {
        // Setting the pop text view makes getPopTextView non-null, so the base bindItem writes the
        // subscriber count.
        return SubscribeCounter(TopicSubscribeTextAdapter(subscribeTextView)).apply {
            setPopTextView(subscribersView)
        }
    }

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        super.bindItem(oldItem, newItem, position)
        TopicImageLoader(newItem).load(picView)
    }

}
