/*
 * Renders a topic explore card: a background image, the topic avatar, title and subscriber count,
 * a subscribe button, and a bullet layout showing original posts fetched for the topic. bindEvents
 * wires the click handlers once, and they read the bound `item` when the click fires, so they
 * follow whatever card is bound later. bindData draws each item and starts loadOriginalPosts. The
 * OriginalPostsStore is shared: the BulletLayout reads it as its updater and each load replaces
 * its posts list. onResumeView and onPauseView start and stop the bullet animation.
 */
package com.weltatix.jike.business.main.explore.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.main.explore.bullet.OriginalPostsStore
import com.weltatix.jike.business.main.explore.widget.BulletLayout
import com.weltatix.jike.business.main.ui.topicdetail.CornerTransform
import com.weltatix.jike.business.main.ui.topicdetail.SubscribeButtonBinder
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.data.server.meta.explore.TopicCard
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.replaceItems
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.OriginalPostApi
import com.weltatix.jike.ui.image.AvatarLoader2
import com.weltatix.jike.widget.animation.AlphaAnimationListener
import com.weltatix.jike.widget.animation.setAnimationListener

class TopicCardViewHolder(view: View, host: RecyclerHost<*>) : BaseCardViewHolder<TopicCard>(view, host) {

    @BindView(R.id.iv_background)
    lateinit var ivBackground: ImageView

    @BindView(R.id.lay_bullet)
    lateinit var layBullet: BulletLayout

    @BindView(R.id.iv_share)
    lateinit var ivShare: View

    @BindView(R.id.iv_topic_cover)
    lateinit var ivTopicCover: ImageView

    @BindView(R.id.tv_topic_title)
    lateinit var tvTopicTitle: TextView

    @BindView(R.id.tv_topic_subtitle)
    lateinit var tvTopicSubtitle: TextView

    @BindView(R.id.tv_topic_action)
    lateinit var tvTopicAction: TextView

    /**
     * Lives as long as the holder and is reused across binds; each load replaces its posts list in
     * place, so it is never swapped for a new store.
     */
    private val originalPosts = OriginalPostsStore()

    override fun bindEvents() {
        super.bindEvents()

        tvTopicAction.setAnimationListener(AlphaAnimationListener())

        // The layout draws from the same store that loadOriginalPosts fills.
        layBullet.setUpdater(originalPosts)

        originalPosts.setOnPostClick { post ->
            Analytics.track(item, "view_original_post",
                    "content_id", post.id(),
                    "content_type", post.type()
            )
        }
        RxView.clicks(itemView).subscribe {
            Navigator.startTopic(context(), item.topic)
            Analytics.track(item, "view_topic")
            onItemClick()
        }
        RxView.clicks(ivShare).subscribe {
            // The context is unwrapped and cast to Activity, and the share map carries both the
            // topic's id and type and the card's own id and type.
            Navigator.share(ActivityUtil.unwrap(context()) as Activity, item, mapOf(
                    "content_type" to item.topic.type(),
                    "content_id" to item.topic.id(),
                    "target_id" to item.id(),
                    "target_type" to item.type()
            ))
        }
    }

    override fun bindData(previous: TopicCard?, item: TopicCard, position: Int) {
        // Hidden at bind time so a recycled holder does not show the previous topic's bullets;
        // loadOriginalPosts shows it again once posts arrive.
        layBullet.visibility = View.GONE
        val topic = item.topic
        (item.backgroundPicUrl ?: topic.preferOriginalUrl()).let { pic ->
            GlideRequests.with(context()).load(pic).preload()
        }
        // The URL preloaded just above is the same one loaded here: with no card background, the
        // topic's picture is used with a CornerTransform of 30; otherwise the card background is
        // shown without rounded corners.
        if (item.backgroundPicUrl == null) {
            GlideRequests.with(context())
                    .load(topic.preferOriginalUrl())
                    .placeholder(R.color.image_placeholder)
                    .transform(CornerTransform(30))
                    .fadeIn()
                    .into(ivBackground)
        } else {
            GlideRequests.with(context())
                    .load(item.backgroundPicUrl)
                    .placeholder(R.color.image_placeholder)
                    .fadeIn()
                    .into(ivBackground)
        }

        AvatarLoader2(topic).into(ivTopicCover)
        tvTopicTitle.text = topic.content
        // For example, the formatted subscriber count, then a space, then the card's
        // subscribersTextSuffix.
        tvTopicSubtitle.text = "${CountFormatter.format(topic.subscribersCount)} ${item.subscribersTextSuffix}"
        loadOriginalPosts()
        SubscribeButtonBinder(tvTopicAction).let {
            it.bind(topic)
            it.setTexts("去看看" to item.followButtonText)
            // The button's action reuses the card click, so it runs the same navigation, analytics
            // and onItemClick.
            it.setOnActionClick { itemView.performClick() }
        }
    }

    private fun loadOriginalPosts() {
        val topicId = item.topic.id()
        // The request is bound to the activity found from the context, which must be a
        // LifecycleOwner or the cast throws.
        OriginalPostApi.getOriginalPosts(topicId)
                .bindLifecycle(ActivityUtil.findActivity(context()) as LifecycleOwner)
                .subscribe {
                    // The holder may be rebound to another topic before the response arrives, so
                    // results whose captured topicId no longer matches are dropped.
                    if (item.topic.id() != topicId) return@subscribe
                    originalPosts.posts().apply {
                        replaceItems(it)
                        // Visibility follows the new list: an empty response keeps the bullets
                        // hidden.
                        layBullet.visibleIf { it.isNotEmpty() }
                    }
                    // If the card is not visible yet, the animation is left to onResumeView.
                    if (isVisibleToUser) {
                        layBullet.start()
                    }
                }
    }

    override fun onResumeView() {
        // Fetches again only when nothing has been stored yet, for example after an empty earlier
        // response; otherwise the stored posts are reused.
        if (originalPosts.posts().isEmpty()) {
            loadOriginalPosts()
        }
        // Started even if the load is still in flight; the fetch callback starts it again when
        // posts arrive while the card is visible.
        layBullet.start()
    }

    override fun onPauseView() {
        layBullet.stop()
    }
}
