/*
 * Feeds the topic-and-user card base class for a subscribe-topic update. Each get* hook casts the
 * generic update to SubscribeTopicPersonalUpdate and passes it to an overridable extract* method.
 * Those methods return the update's own lists unchanged, so one card can show several topics and
 * several users.
 */
package com.weltatix.jike.business.feed.ui.card.personalupdate

import android.view.View
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.SubscribeTopicPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User

class SubscribeTopicPersonalUpdateViewHolder(itemView: View, host: ViewHolderHost) : AbsTopicsPersonalUpdateViewHolder(itemView, host) {

    /**
     * Label that the base class reads through getActionText.
     */
    private val actionText = "关注"

    /**
     * The cast throws ClassCastException when this holder is bound to a different PersonalUpdate
     * subtype.
     */
    override fun getTopics(update: PersonalUpdate): List<Topic>
            = extractTopics(update as SubscribeTopicPersonalUpdate)

    override fun getTopicIds(update: PersonalUpdate): List<String>
            = extractTopicIds(update as SubscribeTopicPersonalUpdate)

    override fun getUsers(update: PersonalUpdate): List<User>
            = extractUsers(update as SubscribeTopicPersonalUpdate)

    override fun getUsernames(update: PersonalUpdate): List<String>
            = extractUsernames(update as SubscribeTopicPersonalUpdate)

    override fun getActionText(): String? = actionText

    /**
     * Returns the update's list as is; because it is open, a subclass can override it to filter or
     * reorder.
     */
    protected open fun extractTopics(item: SubscribeTopicPersonalUpdate): List<Topic> = item.topics

    protected open fun extractTopicIds(item: SubscribeTopicPersonalUpdate): List<String> = item.topicIds

    protected open fun extractUsers(item: SubscribeTopicPersonalUpdate): List<User> = item.users

    protected open fun extractUsernames(item: SubscribeTopicPersonalUpdate): List<String> = item.usernames
}
