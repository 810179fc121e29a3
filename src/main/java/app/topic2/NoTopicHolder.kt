package app.topic2

import android.view.View
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.topic.Topic

/**
 * The "no topic" row (Topic.NONE) of the topic picker: a tap hands Topic.NONE back like a picked
 * topic, so the post goes out without one. Written from bu search's registerTopicTypes.
 */
class NoTopicHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Topic>(itemView, host) {

    override fun onCreated() {
        super.onCreated()
        itemView.clicks().subscribe { item?.let { returnPickedTopic(itemView, it) } }
    }
}
