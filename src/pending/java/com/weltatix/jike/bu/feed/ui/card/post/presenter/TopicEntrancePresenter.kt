/*
 * Fills a topic entrance card from a message's topic with its name, picture, an action button and
 * a subscriber line. Tapping the card opens the topic page, and the action button hands its click
 * to the card through performClick.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.TextSwitchView
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActionBinder
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.image.loader.TopicPicLoader
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.content.color
import io.reactivex.Observable

class TopicEntrancePresenter(private val view: View) {
    @BindView(R.id.tvTopic)
    lateinit var tvTopic: TextView

    @BindView(R.id.tvTopicAction)
    lateinit var tvTopicAction: TextView

    @BindView(R.id.ivTopicPic)
    lateinit var ivTopicPic: ImageView

    @BindView(R.id.tsContent)
    lateinit var tsContent: TextSwitchView

    init {
        ButterKnife.bind(this, view)
    }

    fun bind(message: UgcMessage) {
        val topic = message.topic
        tvTopic.text = topic.content
        TopicPicLoader(topic).into(ivTopicPic)

        // Card background and button styling are applied again on each bind.
        FollowActions.plainColor(R.color.color_topic_card_background)
                .applyTo(view)

        FollowActions.fillColor(R.color.color_pastel_blue_transparent)
                .rounded()
                .applyTo(tvTopicAction)

        // The handler clicks the card itself and returns an empty Observable, so the button leads
        // to the same topic page as the card.
        TopicActionBinder(tvTopicAction, onClick = {
            view.performClick()
            Observable.empty()
        }).apply {
            setTexts("去看看" to "加入")
            bind(topic)
        }

        tsContent.setTextColor(view.context.color(R.color.jike_text_secondary))
        // The switch view gets a one-item list holding the subscribers description.
        tsContent.setRes(listOf(message.topic.subscribersDescription))

        view.clicks()
                .subscribe {
                    Navigator.openTopicPage(view.context, topic)
                }
    }
}
