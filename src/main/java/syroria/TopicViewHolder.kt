package syroria

import android.view.View
import android.widget.TextView
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.UserApi2
import app.collections.FeedHost
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.delegate.createLazy
import topic.image.TopicImageLoader
import ui.binding.TopicBinding

class TopicViewHolder(itemView: View, host: FeedHost<*>) : app.topic.TopicViewHolder(itemView, host) {
    override val contentView: TextView
        get() = binding.tvTopicContent

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        // The base class binds the shared topic fields first; only the image and intro are added
        // here.
        super.bindItem(oldItem, newItem, position)
        binding.apply {
            TopicImageLoader(newItem).load(ivTopicImage)
            tvTopicIntro.text = newItem.intro()
        }
    }

    /**
     * The binding is created on first access and then reused for every later bind.
     */
    private val bindingLazy = createLazy { ViewBinder.bind(TopicBinding::class.java, itemView) }
    private val binding get() = bindingLazy.value

    override fun onCreated() {
        super.onCreated()
        DecorationUtils.attach(binding.tvRemoveRestrict, ScaleAnimation())
        ShapeBackgrounds.fillBuilderWithColor(R.color.color_white)
            .withMaxShadowRadius()
            .applyTo(binding.tvRemoveRestrict)
        binding.tvRemoveRestrict.setTextColor(getColor(itemContext, R.color.color_text_highlight_green))
        // A click only sends the request; nothing changes on screen until its callback runs.
        binding.tvRemoveRestrict.setOnClickListener { onRemoveClick(it) }
    }

    private fun onRemoveClick(v: View) {
        // The item is read at click time, so a recycled holder sends the id of the topic it
        // currently shows.
        val topic = item!!
        UserApi2.undismissTopic(topic.id()).doOnNext {
            onRemoveSuccess(it, topic)
        }.subscribe()
    }

    private fun onRemoveSuccess(response: ServerResponse, topic: Topic) {
        // The row is removed from the host list only from the undismiss callback, never on the
        // click itself. It is looked up by its topic then, so a recycled holder or rows removed
        // meanwhile do not shift it; a topic no longer listed removes nothing.
        host.removePosition(host.dataIndexToPosition(host.data.indexOfFirst { it == topic }))
    }
}
