/*
 * Supplies the topic-and-user card base class with data for a created-custom-topic update. The
 * base class calls the four get* hooks and getActionText. Each hook casts the generic update to
 * CustomTopicCreatedPersonalUpdate and passes it to an overridable extract* method. Each extract*
 * method returns a one-element list built from the update's single topic or single user.
 */
package com.weltatix.jike.business.feed.ui.card.personalupdate

import android.view.View
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.data.server.meta.type.personalupdate.CustomTopicCreatedPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User

class CustomTopicCreatedPersonalUpdateViewHolder(itemView: View, host: ViewHolderHost) : AbsTopicsPersonalUpdateViewHolder(itemView, host) {

    /**
     * Label that the base class reads through getActionText for this card type.
     */
    private val actionText = "创建"

    /**
     * The cast throws ClassCastException if this holder is bound to any other PersonalUpdate
     * subtype.
     */
    override fun getTopics(update: PersonalUpdate): List<Topic>
            = extractTopics(update as CustomTopicCreatedPersonalUpdate)

    override fun getTopicIds(update: PersonalUpdate): List<String>
            = extractTopicIds(update as CustomTopicCreatedPersonalUpdate)

    override fun getUsers(update: PersonalUpdate): List<User>
            = extractUsers(update as CustomTopicCreatedPersonalUpdate)

    override fun getUsernames(update: PersonalUpdate): List<String>
            = extractUsernames(update as CustomTopicCreatedPersonalUpdate)

    override fun getActionText(): String? = actionText

    /**
     * Wraps the single topic in a list so it matches the list shape the base class expects.
     */
    protected open fun extractTopics(item: CustomTopicCreatedPersonalUpdate): List<Topic> = listOf(item.topic)

    protected open fun extractTopicIds(item: CustomTopicCreatedPersonalUpdate): List<String> = listOf(item.topic.id)

    protected open fun extractUsers(item: CustomTopicCreatedPersonalUpdate): List<User> = listOf(item.user)

    protected open fun extractUsernames(item: CustomTopicCreatedPersonalUpdate): List<String> = listOf(item.user.username)
}
