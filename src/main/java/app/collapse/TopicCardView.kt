/*
 * Fills a card with a message's topic: its title, image, subscriber description and a
 * subscribe-style action button. Clicking the card opens the topic screen. Each bind call restyles
 * the backgrounds and reattaches listeners. Nothing is kept between calls, so a reused card shows
 * only the latest message.
 */
package app.collapse

import android.widget.ImageView
import android.widget.TextView
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import app.theme.getColorCompat
import com.weltatix.jike.bu.feed.ui.widget.TextSwitchView
import com.weltatix.jike.bu.main.ui.topicdetail.TopicSubscribeButton
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import topic.image.TopicImageLoader
import ui.binding.TextSwitchBinding

class TopicCardView(
    private val binding: TextSwitchBinding
) {
    private val picView: ImageView
        get() = binding.icon
    private val contentView: TextSwitchView
        get() = binding.textSwitcher
    private val titleView: TextView
        get() = binding.primaryText
    private val actionView: TextView
        get() = binding.secondaryText

    fun bind(message: UgcMessage) {
        val topic = message.topic
        titleView.text = topic.content
        TopicImageLoader(topic).load(picView)
        ShapeBackgrounds.strokeBuilderWithColor(ResUtils.grey_stroke)
            .applyTo(binding.root)
        ShapeBackgrounds.fillBuilderWithColor(ResUtils.grey_bkg_blank)
            .applyTo(actionView)
        // The button's click handler forwards to the card's own click listener, so tapping the
        // action also opens the topic. The handler then returns true.
        TopicSubscribeButton(actionView, actionView, onClick = { _, _ ->
            binding.root.performClick()
            true
        }).apply {
            // The label pair is assigned before bind(topic) is called on the button.
            labels = "去看看" to "加入"
            bind(topic)
        }
        contentView.textColor = binding.root.context.getColorCompat(ResUtils.grey_dark)
        // The switcher gets a list with one item, the subscribers description, so there is only
        // one text to show.
        contentView.res = mutableListOf(message.topic.subscribersDescription)
        // Setting the listener replaces any earlier one, so a reused card opens the topic it was
        // most recently bound to.
        binding.root.setOnClickListener { onTopicClick(topic) }
    }

    private fun onTopicClick(topic: Topic) {
        JikeRouter.openTopic(binding.root.context, topic)
    }
}
