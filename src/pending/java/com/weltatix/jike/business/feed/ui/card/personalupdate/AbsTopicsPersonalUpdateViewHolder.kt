/*
 * Turns a personal update about topics into a feed card. Subclasses supply a topic title, a topic
 * list and a topic-name list, and these drive the refer view, the subtitle and the navigation done
 * in bindContent.
 */
package com.weltatix.jike.business.feed.ui.card.personalupdate

import android.view.View
import butterknife.BindView
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.view.topic.TopicsReferView

abstract class AbsTopicsPersonalUpdateViewHolder<T : PersonalUpdate>(itemView: View, host: RecyclerHost<*>) : PersonalUpdateViewHolder<T>(itemView, host) {

    @BindView
    lateinit var topicsRefer: TopicsReferView

    override fun onInit() {
        super.onInit()
        // Analytics is tracked only once an item is bound, so a tap before binding records
        // nothing.
        topicsRefer.setClickAction {
            if (hasItem()) Analytics.track(item, "view_topic")
        }
    }

    override fun bindContent(item: T) {
        val topics = extractTopics(item)
        val topicNames = extractTopicNames(item)
        // A single topic opens directly and several names open the name list. With no topics and
        // exactly one name, nothing happens.
        if (topics.size == 1) {
            Navigator.openTopic(itemView.context, topics.last())
        } else if (topicNames.size > 1) {
            Navigator.openTopicNames(itemView.context, topicNames)
        }
    }

    override fun bindExtras(item: T) {
        topicsRefer.bind(extractTopics(item), extractTopicNames(item))
    }

    protected abstract fun topicTitle(): String
    protected abstract fun extractTopics(item: T): List<Topic>
    protected abstract fun extractTopicNames(item: T): List<String>
    override fun buildSubtitle(item: T): String {
        // The count appears only above one: with 3 names and title "加入" this gives "加入了3个圈子", and
        // with 1 name it gives "加入了圈子".
        val size = extractTopicNames(item).size
        return "${topicTitle()}了${if (size > 1) size.toString() + "个" else ""}圈子"
    }
}
