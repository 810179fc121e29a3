/*
 * Fills the card header with the author's avatar and screen name, plus the bio or a fixed fallback
 * line when the bio is empty. The topic tag gets data only for messages that have a topic.
 */
package app.feed.refer

import android.text.TextUtils
import avatar.AvatarLoader
import app.calvezo.config.ReleaseTaskHolder
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import ui.binding.ProfileBinding2
import view.takeIfVisible

class PersonalShareHolder(binding: ProfileBinding2) : UgcCardHolder(binding) {

    private val avatar = binding.avatar
    private val topicTagLayout = binding.footer.topicTagLayout
    private val username = binding.footer.textTwo
    private val subtitle = binding.footer.textOne

    fun bind(ugcMessage: UgcMessage) {
        val user = ugcMessage.user
        AvatarLoader.loadAvatar(user, avatar, ReleaseTaskHolder.instance)
        username.text = user.screenName()
        subtitle.text = if (TextUtils.isEmpty(user.bio)) "发表了一条动态" else user.bio
        topicTagLayout.takeIfVisible { ugcMessage.hasTopic() }?.setData(ugcMessage.topic.content)
        // Refreshed whether or not topic data was set.
        topicTagLayout.refresh()
    }


}
