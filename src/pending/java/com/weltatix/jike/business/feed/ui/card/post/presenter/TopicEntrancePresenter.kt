/*
 * Shows a post card's topic entrance: the topic name and image, a subscribe button, scrolling
 * subtitles and navigation to the topic. Each `bindMessage` call creates a new
 * `SubscribeButtonBinder` for `tvTopicAction`. It styles the button with a blue 1-width stroke and
 * 16 corner radius, and passes the button's action on as a click on the root view. So the button
 * ends up running whatever handler the root view has, and the block set up at the end opens the
 * topic.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.widget.TextSwitchView
import com.weltatix.jike.business.main.ui.topicdetail.SubscribeButtonBinder
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.getColor
import com.weltatix.jike.ui.image.AvatarLoader2
import com.weltatix.jike.widget.view.ViewStyler

class TopicEntrancePresenter(private val view: View) {
    @BindView(R.id.ivTopicPic)
    lateinit var ivTopicPic: ImageView
    @BindView(R.id.tvTopic)
    lateinit var tvTopic: TextView
    @BindView(R.id.tvTopicAction)
    lateinit var tvTopicAction: TextView
    @BindView(R.id.tsContent)
    lateinit var tsContent: TextSwitchView

    init {
        ButterKnife.bind(this, view)
    }

    fun bindMessage(message: Message) {
        val topic = message.topic
        tvTopic.text = topic.content
        AvatarLoader2(topic).load(ivTopicPic)

        val subscribeButtonBinder = SubscribeButtonBinder(tvTopicAction)
        subscribeButtonBinder.setStyler { _, view, _ ->
            ViewStyler.strokeColor(R.color.jike_blue).strokeWidth(1f).cornerRadius(16f).applyTo(view)
        }
        // `performClick` on the root view runs its click handling, so the button acts like a tap
        // on the whole entrance.
        subscribeButtonBinder.setAction { view.performClick() }
        subscribeButtonBinder.setTexts("去看看" to "加入")
        subscribeButtonBinder.bind(topic)

        // The subtitle color is set before its resources so it applies to the text passed to
        // `setRes`.
        tsContent.setTextColor(getColor(view.context, R.color.jike_text_light_gray))
        tsContent.setRes(message.scrollingSubtitles)
        // The block captures this call's `topic`, so rebinding sets it up again with the new
        // topic.
        b_2.c(view).e {
            Navigator.openTopic(view.context, topic)
        }
    }
}
