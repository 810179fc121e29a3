package app.topic2

import android.app.Activity
import android.content.Intent
import android.view.View
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.topic.Topic
import topic.image.TopicImageLoader
import ui.binding.TopicItemBinding

/**
 * A topic row of the topic picker (search TOPIC_PICK results and the post-topic start page): a tap
 * hands the topic back to the screen that asked for it (result extra "topic", read by
 * app.post.compose2.TopicSelector) and closes the picker. Written from bu search's callers, after the
 * older picker row (business/search/ui/SearchInteractTopicViewHolder.onTopicSelected).
 */
open class TopicItemHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Topic>(itemView, host) {

    private val binding by unsafeLazy { ViewBinder.bind(TopicItemBinding::class.java, itemView) }

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        binding.name.text = newItem.content
        TopicImageLoader(newItem).load(binding.avatar)
    }

    override fun onCreated() {
        super.onCreated()
        itemView.clicks().subscribe { item?.let { returnPickedTopic(itemView, it) } }
    }
}

/** Sets RESULT_OK with the topic under "topic" on the row's activity, then finishes it. */
internal fun returnPickedTopic(view: View, topic: Topic) {
    val activity = ContextUtils.getActivity(view.context) ?: return
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("topic", topic))
    activity.finish()
}
