/*
 * Inflates a block of the topic's subscribers into the given container and fills it from a Topic:
 * a title, a line about friends who also subscribe, an avatar stack and an optional bulletin row.
 * Creating the presenter registers it on the event bus, and unregister ends that. bindTopic stores
 * the topic, and onEvent later updates the title only for that stored topic. Clicks on the user
 * area open the topic, clicks on the bulletin open its link, and both send analytics events.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicBulletin
import com.weltatix.jike.event.TopicUpdateEvent
import com.weltatix.jike.format.CountFormatter
import com.weltatix.jike.global.EventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.findViewIf
import com.weltatix.jike.ktx.common.setDrawables
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.option.AvatarOptions
import com.weltatix.jike.view.widget.AvatarStackLayout
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip

/**
 * Desc: 订阅该话题的人
 */
class TopicUsersPresenter(private val container: ViewGroup) {

    @BindView(R.id.lay_user_content)
    lateinit var layUserContent: ViewGroup
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_also_subscribe)
    lateinit var tvAlsoSubscribe: TextView
    @BindView(R.id.lay_avatars)
    lateinit var layAvatars: AvatarStackLayout

    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.lay_bulletin)
    lateinit var layBulletin: View
    @BindView(R.id.tv_title_bulletin)
    lateinit var tvTitleBulletin: TextView


    /**
     * Set by bindTopic. Until then it is null, so onEvent does nothing.
     */
    private var topic: Topic? = null

    init {
        // Inflation must come before binding so the @BindView targets exist. Reading any lateinit
        // view before bind throws.
        ViewInflater.inflate(R.layout.layout_topic_users, container)
        ButterKnife.bind(this, container)
        EventBus.register(this)
    }


    fun bindTopic(topic: Topic) {
        this.topic = topic
        // Everything below runs only when involvedUsers is non-null, which is why the later !! is
        // used.
        container.findViewIf { topic.involvedUsers != null }?.let { group ->
            val topicInvolvedUsers = topic.involvedUsers!!

            tvTitle.text = TopicTitleFormatter.format(topic)

            tvAlsoSubscribe.findViewIf { !topic.friendsAlsoSubscribe.isNullOrEmpty() }?.let {
                it.text = topic.friendsAlsoSubscribe
            }
            //话题参与人头像
            layAvatars.removeAllViews()
            val users = topicInvolvedUsers.users
            layAvatars.findViewIf { !users.isEmpty() }?.let {
                // Integer division of the stack's width by 35dp in pixels. For example, a width of
                // 360px at density 2 gives 360 / 70 = 5 avatars. If the stack has no width yet,
                // this is 0 and no avatars are shown.
                val maxIcon = it.width / it.context.dip(35f)
                val options = AvatarOptions.builder().withBorder().circle(true).build()
                it.setUsers(users.take(maxIcon), options)
            }

            // Each call to bindTopic adds another click subscription on this view.
            RxView.clicks(layUserContent).subscribe {
                Navigator.openTopic(container.context, topic)

                val event = Analytics.newEvent("topic_detail_top_area", Analytics.currentPageName(group.context))
                // The shared header parameters, plus the subscriber suffix and the user category
                // when it is present.
                val params = TopicHeaderPresenter.eventParams.build(topic)
                params["active_user_title"] = topic.subscribersTextSuffix
                topicInvolvedUsers.userCategory?.let { params["involved_user_type"] = it }
                Analytics.track(event.putAll(params))
            }

            bindBulletin(topicInvolvedUsers.bulletin)
        }
    }

    private fun bindBulletin(bulletin: TopicBulletin?) {
        // The divider is shown only when there is a bulletin.
        divider.visibleIf { bulletin != null }

        layBulletin.findViewIf { bulletin != null }?.let { view ->
            val arrow = DrawableUtils.getTinted(view.context, R.drawable.ic_common_arrow_right, color(view.context, R.color.white))
            tvTitleBulletin.setDrawables(arrow, drawablePadding = view.context.dip(8))
            tvTitleBulletin.text = bulletin!!.content
            RxView.clicks(view).subscribe {
                Navigator.open(container.context, bulletin.link)
                // The host activity must be an RgGenericActivity, or this cast throws on click.
                Analytics.track(Analytics.newEvent("apply_for_topic_admin", (ActivityUtil.activity(view.context) as RgGenericActivity<*>).currentPageName())
                        .put("url", bulletin.link))
            }
        }
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    fun onEvent(event: TopicUpdateEvent) {
        // Acts only when a topic with involved users has been bound and the ids match. The title
        // is then rebuilt from the event's count and suffix instead of from TopicTitleFormatter.
        topic?.takeIf { it.involvedUsers != null && it.id == event.topic.id }?.let {
            tvTitle.text = "${CountFormatter.format(event.topic.subscribersCount)} ${event.topic.subscribersTextSuffix}"
        }
    }

    /**
     * Stops bus delivery to this presenter. Without this call, the bus keeps a reference to it.
     */
    fun unregister() {
        EventBus.unregister(this)
    }
}
