package app.topic2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.collections.FeedHost
import app.core.JikeRouter
import app.page.TrackBuilder
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import com.weltatix.jike.R
import com.weltatix.jike.business.search.ui.startpage.posttopic.CreatePostEntryDisabler
import com.weltatix.jike.library.data.server.meta.topic.Topic
import topic.image.TopicImageLoader

/**
 * A row of the topic picker (search type TOPIC_PICK): picture, name, label and intro. Tapping the
 * row opens the topic without its create-post entry; the choose button hands the topic back to
 * the calling screen under the "topic" extra and closes it.
 */
class TopicItemHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<Topic>(view, host) {

    private val ivTopic: ImageView = view.findViewById(R.id.iv_topic)
    private val tvContent: TextView = view.findViewById(R.id.tv_content)
    private val tvLabel: TextView = view.findViewById(R.id.tv_label)
    private val tvDescription: TextView = view.findViewById(R.id.tv_description)
    private val tvChoose: TextView = view.findViewById(R.id.tv_choose)

    override fun onCreated() {
        super.onCreated()
        itemView.setOnClickListener {
            val topic = item ?: return@setOnClickListener
            JikeRouter.openTopic(itemContext, topic, CreatePostEntryDisabler)
            TrackBuilder.createFromContext(itemContext).clickEvent("topic_selection").contentFrom(topic).track()
        }
        tvChoose.setOnClickListener { item?.let { selectTopic(it) } }
    }

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        tvContent.text = newItem.content
        tvLabel.isVisible = !newItem.label.isNullOrEmpty()
        tvLabel.text = newItem.label
        val intro = newItem.intro()
        tvDescription.isVisible = !intro.isNullOrEmpty()
        tvDescription.text = intro
        TopicImageLoader(newItem).load(ivTopic)
    }

    private fun selectTopic(topic: Topic) {
        val activity = ContextUtils.getActivity(itemContext)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("topic", topic))
        activity.finish()
        TrackBuilder.createFromContext(itemContext).clickEvent("topic_selection").contentFrom(topic).track()
    }
}
