/*
 * Binds one StoryFeed entry of a horizontal list as an avatar plus a name, styled by feed type:
 * STORY_RESOURCE, USER_LIVE, or any other type treated as a user story. onInitViews maps item
 * clicks and a second itemView event stream to `item` at event time, so the handlers act on
 * whatever feed is currently bound. An item click opens a user's stories, their live, or a
 * resource URL, and then logs a click. The first time a feed object becomes visible a view event
 * is logged, and its tracked flag stops repeats. Both events fill tracking data through
 * applyContentInfoToFeed and applyPageInfoToFeed.
 */
package com.weltatix.jike.bu.story.ui.viewHolder

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.ralrero.jike.proto.ContentInfo
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageInfo
import com.weltatix.jike.R
import com.weltatix.jike.common.ui.list.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ViewEvents
import com.weltatix.jike.data.model.UserConverter
import com.weltatix.jike.library.data.server.meta.story.StoryFeed
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.image.loader.AvatarLoader
import com.weltatix.jike.image.loader.ImageOptions
import com.weltatix.jike.network.api.StoryApi
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.track.ContentUtils
import com.weltatix.jike.track.StoryTrackInfo
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.widget.effect.FadeIn
import com.weltatix.jike.widget.effect.TouchFeedback
import com.weltatix.jike.widget.transform.CircleCropTransformation
import com.weltatix.jike.widget.view.badge.BadgeImageView

import f.g.a.c.a

import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.dipFloat
import io.belvinor.android.sdk.ktx.view.visibleIf

/**
 * 水平列表 item holder
 */
class StoryHorizontalViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<StoryFeed>(itemView, host) {

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.live_animated_ring)
    lateinit var liveAnimatedRing: LottieAnimationView
    @BindView(R.id.tv_screen_name)
    lateinit var tvScreenName: TextView

    /**
     * Logs at most once per feed object, because tracked is set before sending and later
     * visibility changes skip it. A null item logs nothing.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            item
                    ?.takeIf { !it.tracked }
                    ?.also { it.tracked = true }
                    ?.apply {
                        // Captures the feed, because inside the builder lambdas below `this`
                        // refers to the builder rather than the feed.
                        val b = this@apply
                        AnalyticsLogger.create(this)
                                .applyContentInfo { applyContentInfoToFeed(this, b) }
                                .applyPageInfo { applyPageInfoToFeed(this, b) }
                                .logView("horizontal_recommendation_individual_view")
                                .send()
                    }
        }
    }

    /**
     * Precondition: STORY_RESOURCE entries must carry data and every other type must carry a user,
     * since each branch dereferences that field with !!.
     */
    override fun onBindItem(feed: StoryFeed?, newItem: StoryFeed, position: Int) {
        if (newItem.type() == "STORY_RESOURCE") {
            newItem.data!!.let {
                ImageLoader.with(ivAvatar).b().O0(it.image).o0(CircleCropTransformation(context)).J0(ivAvatar)
                ivAvatar.setCircleGradient(AvatarLoader.borderColor(), context.dipFloat(2), context.dip(2))
                ivAvatar.startLiveBadge()
                tvScreenName.text = it.title
                tvScreenName.setTextColor(tvScreenName.context.color(R.color.jike_text_primary))
            }
        } else if (newItem.type() == "USER_LIVE") {
            newItem.user!!.let {
                // Live users get the live display option; the animated ring is then made visible,
                // and a call on it is posted so it runs after the view's pending layout pass.
                AvatarLoader.display(it, ivAvatar, ImageOptions.newBuilder().showLive().build())
                tvScreenName.text = it.screenName()
                tvScreenName.setTextColor(tvScreenName.context.color(R.color.jike_text_primary))
            }
            // 直播态的处理
            liveAnimatedRing.visibleIf { true }
            liveAnimatedRing.post { liveAnimatedRing.s() }
            if (liveAnimatedRing.visibility == View.GONE) {
                liveAnimatedRing.visibleIf { true }
                liveAnimatedRing.post { liveAnimatedRing.s() }
            }
        } else {
            // 故事的处理
            newItem.user!!.let {
                AvatarLoader.load(it, ivAvatar)
                tvScreenName.text = it.screenName()
                // The name is dimmed to the disabled text colour once the user has no unread
                // stories left.
                tvScreenName.setTextColor(tvScreenName.context.color(if (it.hasUnreadStories()) R.color.jike_text_primary else R.color.jike_text_disabled))
            }
        }
        // 不是直播时隐藏动画环并重置进度
        if (newItem.type() != "USER_LIVE" && liveAnimatedRing.visibility != View.GONE) {
            liveAnimatedRing.visibleIf { false }
            liveAnimatedRing.progress = 0f
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        // mapItem reads `item` when each event fires rather than at init, so a recycled holder
        // still passes its current feed.
        RxUtils.mapItem(ViewEvents.clicks(itemView)) { item }
                .c { handleItemClick(it) }
        RxUtils.mapItem(a.i(itemView)) { item }
                .c { handleAvatarClick(it) }
        TouchFeedback.attach(itemView, FadeIn())
    }

    /**
     * 处理item点击
     */
    private fun handleItemClick(feed: StoryFeed) {
        // Unknown types open nothing but still log the click below.
        when (feed.type()) {
            "USER_LIVE", "USER_STORY" -> openUserStory(feed)
            "STORY_RESOURCE" -> openResourceStory(feed)
        }
        AnalyticsLogger.create(item)
                .applyContentInfo { applyContentInfoToFeed(this, item) }
                .applyPageInfo { applyPageInfoToFeed(this, item) }
                .logClick("horizontal_recommendation_individual_click")
                .send()
    }

    /**
     * Only USER_STORY entries navigate to the user page; live and resource entries ignore this
     * event.
     */
    private fun handleAvatarClick(feed: StoryFeed) {
        // 用户直播不用跳
        if (item.type() == "USER_STORY") {
            item.user?.apply {
                Navigator.openUserPage(context, this)
            }
        }
    }

    /**
     * 打开用户的故事或直播
     */
    private fun openUserStory(feed: StoryFeed) {
        val storyUser = feed.user ?: return
        if (!AccountManager.instance().isSelf(storyUser)) {
            // 不是自己可以看所有的提到的user
            val users = host.dataList().filter { it.type() != "STORY_RESOURCE" }.mapNotNull { it.user }.toList()
            // Matched by reference; if the user is not found, -1 is clamped so the first user
            // opens.
            val initIdx = users.indexOfFirst { it === storyUser }.coerceAtLeast(0)
            Navigator.openUserStories(context, users, initIdx)
        } else {
            // 自己只能看自己的直播
            if (storyUser.isLive) {
                Navigator.openLive(context, storyUser.live.id)
            } else {
                Navigator.openStory(context, UserConverter.convert(storyUser))
            }
        }
    }

    private fun openResourceStory(feed: StoryFeed) {
        val data = feed.data ?: return
        Navigator.openUrl(context, data.url)
        StoryApi.markClicked(data).a()
        // A null or false persistent both remove the entry, and only true keeps it. The item's
        // data index is converted to an adapter position before removal.
        if (data.persistent != true) {
            host.removeItem(host.toAdapterPosition(host.indexOfItem(feed)))
        }
    }

    /**
     * USER_STORY records the user id, status "shining" for unread stories or "grey" otherwise, and
     * type USER. STORY_RESOURCE records id, type and title. USER_LIVE delegates to ContentUtils
     * and adds a StoryTrackInfo extra. A missing user or data returns early and leaves the builder
     * unchanged.
     */
    private fun applyContentInfoToFeed(it: ContentInfo.Builder, feed: StoryFeed) {
        if (feed.type() == "USER_STORY") {
            with(feed.user ?: return@applyContentInfoToFeed) {
                it.setId(userId())
                        .setStatus(if (hasUnreadStories()) "shining" else "grey")
                        .setType(ContentType.USER)
            }
        } else if (feed.type() == "STORY_RESOURCE") {
            with(feed.data ?: return@applyContentInfoToFeed) {
                it.setId(id)
                        .setType(ContentType.STORY_RESOURCE)
                        .setTitle(title)
            }
        } else if (feed.type() == "USER_LIVE") {
            feed.user!!.apply {
                ContentUtils.fillContentInfo(this, it)
                it.setExtra(StoryTrackInfo.extract(feed))
            }
        }
    }

    /**
     * Page info is filled only for live entries; other types leave the builder as it was.
     */
    private fun applyPageInfoToFeed(it: PageInfo.Builder, feed: StoryFeed) {
        if (feed.type() == "USER_LIVE") {
            feed.user!!.apply {
                ContentUtils.fillPageInfo(this, it)
            }
        }
    }
}
