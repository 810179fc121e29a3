/*
 * Extends the topic binding holder with an intro label. After the base bind, the intro text is
 * shown only when it is non-empty, and during styling the label gets a rounded fill.
 */
package topic.ui

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.shape.ShapeBackgrounds
import app.topic.TopicBindingViewHolder
import app.util.ViewBinder
import com.weltatix.jike.R
import ui.binding.LabelBinding
import com.weltatix.jike.library.data.server.meta.topic.Topic
import view.takeIfVisible

class TopicIntroViewHolder(itemView: View, host: FeedHost<*>) : TopicBindingViewHolder(itemView, host) {
    private val introBinding: LabelBinding by unsafeLazy {
        ViewBinder.bind(LabelBinding::class.java, itemView)
    }
    private val topicIntroView: TextView
        get() = introBinding.tvTopicIntro

    override fun onBind(data: Topic?, newItem: Topic, position: Int) {
        super.onBind(data, newItem, position)
        // The lambda gives takeIfVisible the non-empty condition; the text is assigned only when
        // it returns the view.
        topicIntroView.takeIfVisible {
            newItem.intro().length > 0
        }?.let {
            it.text = newItem.intro()
        }
        // After any bind, the item's tracked flag is true.
        if (!newItem.tracked) {
            newItem.tracked = true
        }
    }

    override fun applyStyle() {
        super.applyStyle()
        // Applied after the base styling: a bg_body_2 fill with an 8f corner radius on the intro
        // label.
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_body_2).corners(8f).applyTo(topicIntroView)
    }
}
