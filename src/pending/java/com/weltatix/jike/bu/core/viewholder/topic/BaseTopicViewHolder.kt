/*
 * Shows a Topic as a tappable row. onBind puts the formatted topic text in place. onInit registers
 * one click chain that takes the current item, opens the topic, tracks the click, and then calls
 * the onTopicBound hook that subclasses may override.
 */
package com.weltatix.jike.bu.core.viewholder.topic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import app.collections.BaseViewHolder
import com.weltatix.jike.base.text.format.TopicTextFormatter
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import route.Navigator
import com.weltatix.jike.util.mapItem

open class BaseTopicViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Topic>(itemView, host) {

    @BindView(R.id.ivTopicPic)
    lateinit var ivTopicPic: ImageView
    @BindView(R.id.tvTopicContent)
    lateinit var tvTopicContent: TextView

    override fun onBind(oldItem: Topic?, newItem: Topic, position: Int) {
        tvTopicContent.text = TopicTextFormatter.format(newItem, newItem.content)
    }

    override fun onInit() {
        super.onInit()
        f.g.a.c.a.b(itemView)
                .mapItem { item }
                .I { handleTopicClick(it) }
                .a()
    }

    /**
     * Called only from handleTopicClick, after navigation and tracking, not during binding. The
     * default does nothing.
     */
    open protected fun onTopicBound(topic: Topic) {}

    /**
     * Order: navigate, track, then run the subclass hook.
     */
    private fun handleTopicClick(topic: Topic) {
        Navigator.openTopic(itemView.context, topic)
        trackTopicClick()
        onTopicBound(topic)
    }
}
