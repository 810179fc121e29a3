/*
 * Fills in a message card's header with the topic picture and name, time labels, a stack of
 * involved-user avatars and a switching subtitle. The constructor binds the views from the view
 * holder's item view, sets clickability from the two context flags and wires click handlers once.
 * bindMessage must then run for each shown message, since the handlers read the stored message.
 * setScrolling is driven from outside to start or stop the subtitle's switching.
 */
package com.weltatix.jike.business.feed.ui.card.message.presenter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.RxView
import com.weltatix.jike.R
import com.weltatix.jike.b.Analytics
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.feed.ui.widget.TextSwitchView
import com.weltatix.jike.core.da.view.DaView
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.data.server.meta.recommend.SingleRecommend
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.clickableIf
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.takeIfEnabled
import com.weltatix.jike.ui.b.AvatarLoader2
import com.weltatix.jike.ui.b.AvatarOptions
import com.weltatix.jike.view.widget.AvatarStackLayout
import org.jetbrains.anko.dip

class MessageHeadPresenter<T : Message>(
        private val vh: BaseViewHolder<T>,
        private val inTopicDetail: Boolean,
        private val inFeed: Boolean
) {
    /**
     * Stays null until bindMessage runs, so taps before that open nothing and report nothing.
     */
    private var message: Message? = null

    @BindView(R.id.ivTopicPic)
    lateinit var ivTopicPic: ImageView
    @BindView(R.id.tvTopic)
    lateinit var tvTopic: TextView
    @BindView(R.id.tvTime)
    lateinit var tvTime: TextView
    @BindView(R.id.tvTimeInTopicDetail)
    lateinit var tvTimeInTopicDetail: TextView
    @BindView(R.id.layAvatar)
    lateinit var layAvatar: AvatarStackLayout
    @BindView(R.id.headerDivider)
    lateinit var headerDivider: DaView
    @BindView(R.id.tsContent)
    lateinit var tsContent: TextSwitchView
    @BindView(R.id.layMessageHeader)
    lateinit var layMessageHeader: View

    init {
        // Must run before any lateinit view is read below, or the first access throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, vh.itemView)
        layMessageHeader.clickableIf { !inTopicDetail }
        layAvatar.clickableIf { !inFeed }
        tsContent.clickableIf { !inFeed }
        // Overwritten by both branches of bindMessage, so this colour only shows before the first
        // bind.
        tsContent.setTextColor(itemContext.color(R.color.jike_green))
        bindClickTracking()
    }

    // Every header part opens the topic and reports which part was tapped.
    private fun bindClickTracking() {
        mapOf(
                layMessageHeader to "blank",
                ivTopicPic to "topic_avatar",
                tvTopic to "topic_name",
                layAvatar to "user_avatar",
                tsContent to "subtitle"
        ).forEach { (v, type) -> RxView.clicks(v).subscribe { openTopic(type) } }
    }

    private fun openTopic(type: String) {
        trackEvent(type)
        message?.run { Navigator.openTopic(itemContext, topic) }
    }

    /**
     * The same presenter is rebound as the holder is reused, so every view is set again here
     * rather than once.
     */
    fun bindMessage(message: Message) {
        this.message = message
        tvTimeInTopicDetail.takeIfEnabled { inTopicDetail }?.text = message.createdAt.prettyTimeStr()
        tvTime.takeIfEnabled { inFeed }?.text = message.createdAt.fullTimeStr()
        AvatarLoader2(message.topic).load(ivTopicPic)
        tvTopic.text = message.topic.content
        // At most three users are shown, e.g. five involved users yield the first three; if
        // involvedUsers or users is null, the avatars from the previous bind are left in place.
        if (layAvatar.visibility == View.VISIBLE) {
            message.topic.involvedUsers?.users?.take(3)?.run {
                layAvatar.setAvatars(this, AvatarOptions.builder()
                        .hasBorder(false)
                        .hasShadow(false)
                        .borderColor(R.color.jike_background_white)
                        .borderWidth(itemContext.dip(1.5F))
                        .build())
            }
        }

        // A SingleRecommend item gets the message's scrolling subtitles in smaller text, and any
        // other item gets a one-entry list holding the relative creation time.
        vh.item.let {
            if (it is SingleRecommend) {
                tsContent.setTextColor(itemContext.color(R.color.meadow_green))
                tsContent.setTextSize(11F)
                tsContent.setRes(message.scrollingSubtitles)
            } else {
                tsContent.setTextColor(itemContext.color(R.color.jike_text_light_gray))
                tsContent.setTextSize(12F)
                tsContent.setRes(mutableListOf(message.createdAt.prettyTimeStr()))
            }
        }
        // The divider is shown only in night mode; the callback is set again on each bind.
        headerDivider.setNightCallback { headerDivider.visibility = if (NightHelper.isNightMode(itemContext)) View.VISIBLE else View.GONE }
    }

    /**
     * Pass true to start the subtitle's switching and false to stop it.
     */
    fun setScrolling(scrolling: Boolean) {
        if (scrolling) {
            tsContent.start()
        } else {
            tsContent.stop()
        }
    }

    private val itemContext: Context
        get() = vh.itemView.context

    private fun trackEvent(type: String) {
        message?.let { Analytics.trackEvent(it, "view_topic", "type", type) }
    }
}
