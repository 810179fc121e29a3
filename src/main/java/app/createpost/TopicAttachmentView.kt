/*
 * Describes the topic attachment area: its view, setters for one topic or a list, and streams of
 * chosen topics and activities.
 */
package app.createpost

import android.view.View
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Observable

interface TopicAttachmentView {

    val view: View

    fun setTopic(topic: Topic?)

    fun setTopics(topics: List<Topic>)

    fun observeTopic(): Observable<Topic>

    fun observeActivity(): Observable<RgGenericActivity<*>>
}
