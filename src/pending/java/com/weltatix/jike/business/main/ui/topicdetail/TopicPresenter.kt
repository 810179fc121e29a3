/*
 * Drives the header of a topic detail screen: it binds views from the host activity, fills them
 * from a Topic, animates the recommend reason in, and runs subscribe clicks as an optimistic
 * update that is rolled back on failure. The constructor binds the views and creates both helpers,
 * so every other method depends on that having run. Subscribe state is an int: 0 means
 * unsubscribed, any other value means subscribed, and only 2 is passed to the notification helper
 * as subscribed. Scroll offsets from the host are compared against a threshold taken from the
 * title's layout to toggle the host's status, and a successful subscribe may trigger a push guide
 * aimed at the notification icon.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Priority
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.guide.GuideTask
import com.weltatix.jike.business.setting.ui.PushSettings
import com.weltatix.jike.core.animation.AnimatorCallbackAdapter
import com.weltatix.jike.core.callback.ActionCallback
import com.weltatix.jike.core.callback.OpFeedback
import com.weltatix.jike.core.util.AutoDisposeUtils
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ScreenUtils
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.event.topic.TopicSubscribeEvent
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventBusHelper
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.helper.EmptyStateViews
import com.weltatix.jike.helper.ImmersiveUtils
import com.weltatix.jike.helper.TextFormatUtils
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.SimilarTopicApi
import com.weltatix.jike.ui.avatar.AvatarLoader
import com.weltatix.jike.view.widget.ViewAnimations
import com.weltatix.jike.widget.effect.ClickEffect
import com.weltatix.jike.widget.effect.ViewEffects
import com.weltatix.jike.widget.view.BallPulseView
import com.weltatix.jike.widget.view.ColorDrawableHelper
import com.weltatix.jike.widget.view.guide.GuideBuilder
import com.weltatix.jike.widget.view.guide.GuideStyle
import com.weltatix.jike.widget.view.poptext.PopTextView

class TopicPresenter(private val host: TopicHost) {

    companion object {
        /**
         * Read once per process from the status bar height; it is subtracted when the scroll
         * threshold is derived, so the threshold is measured below the status bar.
         */
        private val topOffset = ImmersiveUtils.statusBarHeight()
    }

    @BindView(R.id.lay_status_container)
    lateinit var layStatusContainer: ViewGroup
    @BindView(R.id.loadingView)
    lateinit var loadingView: BallPulseView

    @BindView(R.id.iv_topic_bg)
    lateinit var ivTopicBg: ImageView

    @BindView(R.id.tv_topic_content)
    lateinit var tvTopicContent: TextView

    @BindView(R.id.tv_topic_intro)
    lateinit var tvTopicIntro: TextView

    @BindView(R.id.tv_topic_subscribers)
    lateinit var tvTopicSubscribers: PopTextView

    @BindView(R.id.tv_topic_recommend_reason)
    lateinit var tvTopicRecommendReason: TextView

    @BindView(R.id.lay_topic_subscribe)
    lateinit var layTopicSubscribe: View

    @BindView(R.id.iv_topic_notification)
    lateinit var ivTopicNotification: ImageView

    @BindView(R.id.iv_topic_subscribe)
    lateinit var ivTopicSubscribe: ImageView

    //maintainer
    @BindView(R.id.lay_maintainer)
    lateinit var layMaintainer: View
    @BindView(R.id.iv_maintainer_avatar)
    lateinit var ivMaintainerAvatar: ImageView
    @BindView(R.id.tv_maintainer_name)
    lateinit var tvMaintainerName: TextView

    @BindView(R.id.lay_topic_subline)
    lateinit var layTopicSubLine: View

    //header滚动阈值
    private var scrollThreshold = 0

    private lateinit var notificationHelper: TopicNotificationHelper
    private lateinit var sublineHelper: TopicSublineHelper

    /**
     * Binding must happen before initViews, which touches the lateinit views and creates the
     * helpers that showTopic and the subscribe handler use.
     */
    init {
        ButterKnife.bind(this, host.activity)
        initViews()
    }

    /**
     * Subscribed draws a white 1px outline with radius 17, unsubscribed a solid blue fill with the
     * same radius; the notification icon is visible only while subscribed.
     */
    private fun updateSubscribeButton(subscribed: Boolean) {
        if (subscribed) {
            ColorDrawableHelper
                    .stroke(R.color.white)
                    .strokeWidth(1f)
                    .radius(17f)
                    .applyTo(layTopicSubscribe)
            ivTopicSubscribe.setImageResource(R.drawable.ic_common_subscribe_followed)
        } else {
            ColorDrawableHelper
                    .solid(R.color.jike_blue)
                    .radius(17f)
                    .applyTo(layTopicSubscribe)
            ivTopicSubscribe.setImageResource(R.drawable.ic_common_subscribe_follow)
        }
        ivTopicNotification.visibleIf { subscribed }
    }

    fun showTopic(topic: Topic) {
        // Custom topics show the maintainer row instead of deciding intro visibility; other topics
        // hide the intro when it is empty.
        if (topic.isCustomTopic) {
            showMaintainer(topic)
        } else {
            val showIntro = !TextUtils.isEmpty(topic.briefIntro)
            tvTopicIntro.visibleIf { showIntro }
            if (showIntro) {
                tvTopicIntro.text = topic.briefIntro
            }
        }

        // Draws the initial state from the topic before the click handler is bound, so the first
        // click starts from what is on screen.
        showSubscribeState(topic.subscribedStatusRawValue)
        //基本信息
        tvTopicContent.text = topic.content
        // Assigned for every topic, custom ones included; visibility was decided above only for
        // non-custom topics.
        tvTopicIntro.text = topic.briefIntro
        tvTopicSubscribers.text = TextFormatUtils.formatCount(topic.subscribersCount)
        GlideRequests.with(host.activity)
                .load(topic.preferOriginalUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.image_placeholder)
                .into(ivTopicBg)
        bindSubscribeAction(topic)
        sublineHelper.bindTopic(topic)
    }

    /**
     * With no reason text the view is left untouched, so it stays in whatever state the layout
     * gives it.
     */
    fun showRecommendReason(topic: Topic) {
        if (TextUtils.isEmpty(topic.friendsAlsoSubscribe)) {
            return
        }
        tvTopicRecommendReason.text = topic.friendsAlsoSubscribe
        //动画
        val maxWidth = ScreenUtils.screenWidth()
        val maxHeight = ScreenUtil.screenHeight()
        // Measures with AT_MOST bounds of the screen size to get the natural height the animation
        // should grow to.
        tvTopicRecommendReason.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                , View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
        val dstHeight = tvTopicRecommendReason.measuredHeight
        val params = tvTopicRecommendReason.layoutParams as ViewGroup.MarginLayoutParams
        val dsMarginTop = params.topMargin
        // A single-value animator still runs animatedFraction from 0 to 1 over 200 ms; for a
        // measured height of 60 and top margin of 12, the halfway frame sets height 30 and margin
        // 6.
        ValueAnimator.ofFloat(1f).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                //mergin
                val h = (dsMarginTop * progress).toInt()
                val animHeight = (dstHeight * progress).toInt()
                params.topMargin = h
                params.height = animHeight
                tvTopicRecommendReason.requestLayout()
            }
            // Made visible when the animation starts so the growth from zero height is seen rather
            // than the full view popping in.
            addListener(object : AnimatorCallbackAdapter {
                override fun onAnimationStart(animation: Animator) {
                    tvTopicRecommendReason.visibility = View.VISIBLE
                }
            })
            duration = 200
            start()
        }
    }

    private fun showMaintainer(topic: Topic) {
        layMaintainer.visibility = View.VISIBLE
        val maintainer = topic.maintainer
        // The non-short-circuit or still evaluates both sides; an anonymous topic or a null
        // maintainer gets the placeholder avatar and anonymous name, and no click handler is
        // attached.
        if (topic.isAnonymous or (maintainer == null)) {
            GlideRequests.with(host.activity)
                    .load(R.drawable.placeholder_anonymous_topic_creator)
                    .into(ivMaintainerAvatar)
            tvMaintainerName.setText(R.string.anonymous_user)
        } else {
            AvatarLoader.load(maintainer, ivMaintainerAvatar)
            tvMaintainerName.text = topic.maintainer.screenName()
            // Clicking the maintainer row opens that user's page.
            RxView.clicks(layMaintainer).subscribe { Navigator.openUser(host.activity, topic.maintainer) }
        }
    }

    private fun bindSubscribeAction(topic: Topic) {
        notificationHelper.setTopic(topic)
        // While the helper's own request is busy the subscribe button is disabled, so the two
        // requests do not overlap from the UI.
        notificationHelper.setRequestState(object : OpFeedback<Boolean> {
            override fun onResult(busy: Boolean) {
                layTopicSubscribe.isEnabled = !busy
            }
        })
        ViewEffects.attach(layTopicSubscribe, ClickEffect())
        // The click stream is tied to the activity lifecycle through autoDisposable, so it is
        // disposed with the activity.
        RxView.clicks(layTopicSubscribe)
                .doOnNext {
                    //防止重复点击
                    layTopicSubscribe.isEnabled = false
                    ivTopicNotification.isEnabled = false

                    val oldState = topic.subscribedStatusRawValue
                    val newState: Int
                    // Unsubscribed (0) goes to 2 when push is enabled and to 1 otherwise; any
                    // subscribed value goes back to 0.
                    if (oldState == 0) {
                        newState = if (PushSettings.isPushEnabled()) 2 else 1
                    } else {
                        newState = 0
                    }

                    val oldValue = topic.subscribersCount
                    // With 99 subscribers, subscribing shows 100 popping upward and unsubscribing
                    // shows 98 popping downward.
                    val newValue = if (newState == 0) oldValue - 1 else oldValue + 1
                    tvTopicSubscribers.popText(TextFormatUtils.formatCount(newValue), newValue > oldValue)
                    // The UI changes before the request, so a failure must restore both the count
                    // and the button.
                    refreshSubscribeState(newState)

                    // The topic object itself is updated only on success, so after a failure the
                    // next click again reads the old state and count as its starting point.
                    SimilarTopicApi.changeSubscribeState(topic, newState)
                            .doOnNext {
                                layTopicSubscribe.isEnabled = true
                                ivTopicNotification.isEnabled = true

                                //更新成功，同步到bean中
                                topic.subscribedStatusRawValue = newState
                                topic.setSubscribersCount(newValue)
                                // Other screens learn about the change through the event bus only
                                // after the server accepted it.
                                EventBusHelper.post(TopicSubscribeEvent(topic))
                                if (newState != 0) {
                                    // Because showPushGuide returns when the helper reports
                                    // subscribed, which it does for state 2, the guide can appear
                                    // only after a subscribe to state 1, that is when push was
                                    // disabled.
                                    host.postDelayed({ showPushGuide() }, 250)
                                }
                            }
                            .doOnError {
                                //失败，还原
                                tvTopicSubscribers.popText(TextFormatUtils.formatCount(oldValue), oldValue > newValue)
                                // Restores the button and helper to the state read before the
                                // click, mirroring the count rollback above it.
                                refreshSubscribeState(oldState)
                                layTopicSubscribe.isEnabled = true
                                ivTopicNotification.isEnabled = true
                            }
                            .subscribe({ }, { })
                }
                .`as`(AutoDisposeUtils.autoDisposable(host.activity))
                .subscribe()
    }

    /**
     * Unlike refreshSubscribeState, this also makes the subscribe button visible, so it is used
     * for the first display.
     */
    private fun showSubscribeState(state: Int) {
        notificationHelper.setSubscribed(state == 2)
        layTopicSubscribe.visibility = View.VISIBLE
        updateSubscribeButton(state != 0)
    }

    private fun refreshSubscribeState(state: Int) {
        notificationHelper.setSubscribed(state == 2)
        updateSubscribeButton(state != 0)
    }

    fun onScrolled(dy: Int) {
        host.onScrolled(dy)
        // The threshold is computed once, on the first scroll after the title has a nonzero
        // height; with height 120, top margin 40 and a 60px status bar it becomes 100.
        if (scrollThreshold == 0) {
            if (tvTopicContent.height != 0) {
                val h = tvTopicContent.height
                val p = tvTopicContent.layoutParams as ViewGroup.MarginLayoutParams
                scrollThreshold = h + p.topMargin - topOffset
            }
        }
        // While the threshold is still 0, any non-negative dy passes true to the host.
        host.setStatusVisible(dy >= scrollThreshold)
    }

    private fun initViews() {
        notificationHelper = TopicNotificationHelper(ivTopicNotification)
        sublineHelper = TopicSublineHelper(layTopicSubLine)

        updateSubscribeButton(false)

        // The container is cleared first so repeated setup never stacks error views; retrying
        // recreates the whole activity.
        layStatusContainer.removeAllViews()
        layStatusContainer.addView(EmptyStateViews.createErrorView(layStatusContainer, object : ActionCallback {
            override fun call() {
                host.activity.recreate()
            }
        }))
    }

    /**
     * Showing fades the container in, hiding removes it at once.
     */
    fun setStatusVisible(visible: Boolean) {
        if (visible) {
            ViewAnimations.fadeIn(layStatusContainer)
        } else {
            layStatusContainer.visibility = View.GONE
        }
    }

    /**
     * Loading appears immediately; hiding stops the animation first and then fades the view out.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            loadingView.startAnim()
            loadingView.visibility = View.VISIBLE
        } else {
            loadingView.stopAnim()
            ViewAnimations.fadeOut(loadingView)
        }
    }

    fun showPushGuide() {
        //因为需要瞄准ivTopicNotification，所以只检查这个guide
        if (ivTopicNotification.isShown.not() || notificationHelper.isSubscribed) {
            return
        }
        val task = object : GuideTask(host.activity) {
            override fun guideKey() = "user_guide_tip_topic_push"

            override fun showGuide() {
                val guide = GuideBuilder.create()
                        .target(ivTopicNotification)
                        .outsideTouchable(false)
                        .highlightShape(1)
                        .addComponent(NotificationGuideTip())
                        .build()
                guide.show(host.activity)
            }
        }
        task.start()
    }

    /**
     * Tooltip style for the push guide: shown above the highlighted icon with no horizontal offset
     * and a vertical offset of 25.
     */
    class NotificationGuideTip : GuideStyle() {
        override fun text(): String {
            return "特别关心的主题，从这里打开通知"
        }

        override fun gravity() = Gravity.TOP

        override fun anchor() = 4

        override fun xOffset() = 0

        override fun yOffset() = 25
    }
}
