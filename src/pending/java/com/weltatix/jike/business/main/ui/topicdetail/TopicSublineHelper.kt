/*
 * Fills the topic detail subline with the topic's involved users: a title, an icon for the user
 * type, and avatars in the bound image views. ButterKnife binds the views when the helper is
 * constructed, so bindTopic can use them straight away. When the topic has no involved users, the
 * row is hidden and not clickable. Otherwise a show event is logged and a click handler is
 * attached that logs a click and navigates. Both analytics events use the arguments built by
 * buildUsersArguments.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ActivityUtils
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.library.data.server.meta.topic.InvolvedUser
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.getCompatColor
import com.weltatix.jike.ktx.common.setClickableWhen
import com.weltatix.jike.ktx.common.setLeftIcon
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.ui.activity.JActivity
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.image.ImageOptions

class TopicSublineHelper(private val layTopicSubLine: View) {

    @BindView
    lateinit var tvSubLineContent: TextView

    @BindViews
    lateinit var ivSubAvatars: List<@JvmSuppressWildcards ImageView>

    /**
     * A type with no entry here gets no left icon set.
     */
    private val typeIcons = hashMapOf(
            "RECENT_SUBSCRIBER" to R.drawable.ic_topic_subscriber_recent_subscriber,
            "PERIODIC_CONTRIBUTOR" to R.drawable.ic_topic_subscriber_excellent_contributor,
            "ACTIVE_USER" to R.drawable.ic_topic_subscriber_activist)

    init {
        ButterKnife.bind(this, layTopicSubLine)
    }

    fun bindTopic(topic: Topic) {
        val involvedUsers = topic.involvedUsers
        involvedUsers?.let { Analytics.logShow(buildUsersArguments(it)) }
        layTopicSubLine.setClickableWhen { involvedUsers != null }
        if (involvedUsers != null) {
            layTopicSubLine.visibility = View.VISIBLE
            tvSubLineContent.text = involvedUsers.title
            typeIcons[involvedUsers.type]?.let { tvSubLineContent.setLeftIcon(it, DisplayUtils.dp2Px(20F), DisplayUtils.dp2Px(11.5F)) }
            val options = ImageOptions.create().apply {
                borderWidth = DisplayUtils.dp2Px(2F)
                borderColor = layTopicSubLine.context.getCompatColor(R.color.white)
            }
            // Example: with five image views and two users, views 0 and 1 load avatars and are
            // clickable; views 2 to 4 load nothing and are not clickable. Users beyond the number
            // of views are not shown.
            val userCount = involvedUsers.users.size
            for (i in ivSubAvatars.indices) {
                val visible = i < userCount
                ivSubAvatars[i].setClickableWhen { visible }
                if (!visible) {
                    continue
                }
                val user = involvedUsers.users[i]
                AvatarLoader.load(user, ivSubAvatars[i], options)
            }
            // Clicks on the subline open the active users page of the topic
            com.b.a.b.b_2.c(layTopicSubLine)
                    .b(io.reactivex.c.f<Any> {
                        // Reads topic.involvedUsers again when the click happens, not the value
                        // captured at bind time, so a null at click time makes the click do
                        // nothing.
                        topic.involvedUsers?.let {
                            Analytics.logClick(buildUsersArguments(it))
                            Navigator.openActiveUsers(layTopicSubLine.context, topic, it.type)
                        }
                    })
                    .g()
        } else {
            layTopicSubLine.visibility = View.GONE
        }
    }

    /**
     * The activity found from the text view's context must be a JActivity; any other result makes
     * the cast throw.
     */
    private fun buildUsersArguments(user: InvolvedUser) =
            Analytics.createArguments("topic_detail_active_users",
                    (ActivityUtils.findActivity(tvSubLineContent.context) as JActivity<*>).getPageInfo())
                    .put("title", user.title)
                    .put("involved_users_type", user.type)
}
