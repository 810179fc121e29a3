package app.createpost

import android.view.View
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import gy.w_2

interface TopicAttachmentView {

    val view: View

    fun setTopic(topic: Topic)

    /**
     * Takes a list, separate from the single topic set by setTopic.
     */
    fun setTopics(topics: List<Topic>)

    fun observeTopic(): w_2<Topic>

    fun observeActivity(): w_2<RgGenericActivity<*>>
}
