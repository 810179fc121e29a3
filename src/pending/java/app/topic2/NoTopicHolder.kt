package app.topic2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.collections.FeedHost
import app.page.TrackBuilder
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic

/**
 * The fixed first row of the topic picker for Topic.NONE: "post to no topic". Its choose button
 * hands Topic.NONE back under the "topic" extra and closes the screen.
 */
class NoTopicHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<Topic>(view, host) {

    private val ivTopic: ImageView = view.findViewById(R.id.iv_topic)
    private val tvContent: TextView = view.findViewById(R.id.tv_content)
    private val tvChoose: TextView = view.findViewById(R.id.tv_choose)

    override fun onCreated() {
        super.onCreated()
        ivTopic.setImageResource(R.drawable.placeholder_do_not_submit_to_topic)
        tvContent.text = "不发布到任何圈子"
        tvChoose.setOnClickListener {
            val activity = ContextUtils.getActivity(itemContext)
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("topic", Topic.NONE))
            activity.finish()
            TrackBuilder.createFromContext(itemContext).clickEvent("topic_selection").track()
        }
    }

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
    }
}
