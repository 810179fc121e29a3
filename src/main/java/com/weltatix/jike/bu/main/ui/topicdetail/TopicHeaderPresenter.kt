/*
 * Inflates and drives the header of a topic detail screen: the avatar, counts, intro, involved
 * users and the group of activity sections. The constructor inflates the binding into the
 * container and registers the presenter as a lifecycle observer, which puts it on the event bus at
 * create and takes it off at destroy. bind fills every view from a Topic and stores it, so
 * animateAppGroup and the bus handler can later read or compare against that topic. The owner
 * reports the scrollable range through updateRange, and scheduleReset defers a plugin reset until
 * that range is non-empty.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import avatar.AvatarOptions
import app.common.BusManager
import com.jakewharton.rxbinding4.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.InvolvedUser
import com.weltatix.jike.library.data.server.meta.topic.Topic
import ui.binding.TopicDetailBinding
import app.user2.TopicWithSender
import app.theme.disableTouch
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.enableTouch
import app.image2.ImageLoader
import io.belvinor.android.widget.slide.SlideLayout
import io.reactivex.rxjava3.core.Observable
import route.Navigator
import org.greenrobot.eventbus.Subscribe
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import widget.slide.markAsHeader
import transform.RoundedCornersTransformation
import app.util.ContextUtils
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import app.util.ViewBinder

class TopicHeaderPresenter(container: ViewGroup, private val laySlide: SlideLayout, owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val context = container.context
    private val binding: TopicDetailBinding
    private val scrollView: NestedScrollView
    private val container: ConstraintLayout
    /**
     * Only the first bind sets the group's visibility directly; after that, visibility changes go
     * through animateAppGroup so the content can bounce.
     */
    private var firstBind = true
    private var subscribeHelper: TopicHeaderSubscribeHelper
    private var topic: Topic? = null
    /**
     * Set by scheduleReset while the range is still empty, then run once and cleared by
     * updateRange.
     */
    private var pendingAction: (() -> Unit)? = null
    private var scrollRange: IntRange? = null

    init {
        // The binding is attached to the container straight away, and the header is padded by the
        // status bar inset so its content starts below the status bar.
        binding = ViewBinder.inflate(TopicDetailBinding::class.java, container.context, container, true).apply {
            // scroll view
            scrollView.markAsHeader()
            // header
            headerLayout.setPadding(0, StatusBarUtils.getTopInset(), 0, 0)
        }

        scrollView = binding.scrollView
        this.container = binding.headerLayout
        subscribeHelper = TopicHeaderSubscribeHelper(binding)

        owner.lifecycle.addObserver(this)

        ShapeBackgrounds.fillBuilderWithColor(R.color.white_alpha80)
                .withShadowRadius(8f)
                .applyTo(binding.titleText)
    }


    /**
     * 测量内容
     */
    private fun measureScrollContent(maxHeight: Int) {
        // Width is fixed to the screen width, and height is capped at maxHeight, so measuredHeight
        // gives the content height up to that cap.
        scrollView.measure(
                View.MeasureSpec.makeMeasureSpec(ScreenMetrics.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
    }

    fun isShorterThanContainer(containerHeight: Int): Boolean {
        measureScrollContent(containerHeight)
        // Compares the freshly measured scroll view with headerLayout's size from its own latest
        // measure pass.
        return scrollView.measuredHeight < container.measuredHeight
    }

    fun setScrollListener(listener: (Int) -> Unit) {
        // Forwards only vertical changes; horizontal-only scroll events are ignored.
        scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (scrollY != oldScrollY) {
                listener(scrollY)
            }
        }
        // Reports the current offset immediately, so the caller starts from the present state
        // without waiting for a scroll.
        listener(scrollView.scrollY)
    }

    @Suppress("UNUSED_PARAMETER")
    fun scheduleReset(topic: Topic) {
        val range = scrollRange
        // A range such as 0..0 has no height yet, so the reset is deferred; a range such as 0..120
        // resets at once.
        if (range != null && range.endInclusive - range.start > 0) {
            resetPlugins()
        } else {
            // 下一次头部高度变化的时候执行
            pendingAction = { resetPlugins() }
        }
    }

    fun updateRange(range: IntRange) {
        scrollRange = range
        // last minus first equals endInclusive minus start for an IntRange, so this is the same
        // test scheduleReset uses.
        if (range.last - range.first > 0) {
            pendingAction?.let {
                it.invoke()
                pendingAction = null
            }
        }
    }

    private fun resetPlugins() {
        // Forces the plugins layout to report its entrance view again.
        binding.pluginsLayout.reportEntranceView(force = true)
    }

    fun scrollToTop() {
        scrollView.smoothScrollTo(0, 0)
    }

    fun getContentBottom(): Int {
        // The status bar inset is subtracted because init padded the header by that amount.
        return binding.group.bottom - StatusBarUtils.getTopInset()
    }

    private fun bindInvolvedUsers(involvedUsers: InvolvedUser?) {
        val binding = binding
        // involved users
        val users = involvedUsers?.bulletin
        // Takes at most three entries and then drops nulls, so [a, null, b, c] yields [a, b].
        val avatarUrls = involvedUsers?.users?.take(3)?.filterNotNull()
        if (avatarUrls.isNullOrEmpty()) {
            binding.avatarStack.isVisible = false
        } else {
            binding.avatarStack.isVisible = true
            binding.avatarStack.setUsers(avatarUrls, AvatarOptions().build())
        }
        if (users != null) {
            binding.titleText.apply {
                isVisible = true
                text = users.content
                clicks().subscribe {
                    Navigator.openUrl(context, users.link)
                }
            }
        } else {
            binding.titleText.isVisible = false
        }
    }

    private fun bindAppGroup(topic: Topic, topicId: String?) {
        val sections = topic.activitySections.filter { it.isValid() }
        if (firstBind) {
            // Shows the group only when at least one section is valid, and only on the first bind.
            binding.group.visibility = if (sections.isNotEmpty()) View.VISIBLE else View.GONE
        }
        if (sections.isNotEmpty()) {
            // Sections are pushed only when some are valid; an empty list leaves the previous
            // sections in place.
            binding.pluginsLayout.setSections(sections, topicId, topic.id)
        }
    }

    fun animateAppGroup() {
        val topic = topic
        // A 40dp placeholder is added to the plugins height to form the bounce distance.
        val placeHolderHeight = dipToPx(context, 40)
        val sections = topic?.activitySections
        if (sections != null) {
            val validSections = sections.filter { it.isValid() }
            val binding = binding
            val newVisible = validSections.isNotEmpty()
            val oldVisible = binding.group.visibility == View.VISIBLE
            val targetHeight = binding.pluginsLayout.height + placeHolderHeight
            val activity = ContextUtils.getActivity(context)
            // Animates only when visibility actually flips. Touch is disabled for the whole
            // animation and re-enabled in the completion callback.
            if (oldVisible != newVisible) {
                activity.disableTouch()
                binding.root.postDelayed({
                    // A negative offset is used when the group is appearing and a positive one
                    // when it is hiding. For example, 200px of plugins plus 40dp gives the bounce
                    // distance, and the visibility flips only after the bounce ends.
                    laySlide.bounceContent(if (newVisible) -targetHeight else +targetHeight) {
                        binding.group.visibility = if (newVisible) View.VISIBLE else View.GONE
                        activity.enableTouch()
                    }
                }, 300)
            }
        }
    }

    fun bind(topic: Topic, topicId: String?) {
        this.topic = topic
        val binding = binding
        val container = binding.headerLayout

        ImageLoader.forView(binding.avatarImage)
                .asBitmap()
                .load(topic.preferMiddleUrl())
                .transform(RoundedCornersTransformation(container.context, dipFloatToPx(container.context, 10f).toFloat()))
                .into(binding.avatarImage)

        binding.countText.text = topic.content
        // subscribers
        subscribeHelper.bindTopic(topic)

        // subscribers && intro
        binding.descriptionText.text = topic.getSubscribersText()
        binding.subtitleText.text = topic.getIntroOrDefault()

        Observable.merge(
                binding.descriptionText.clicks(),
                binding.subtitleText.clicks(),
                binding.avatarStack.clicks(),
                binding.coverImage.clicks()
        )
                .subscribe {
                    JikeRouter.openTopic(container.context, topic)
                }

        bindInvolvedUsers(topic.involvedUsers)

        bindAppGroup(topic, topicId)

        firstBind = false
    }

    //region EventBus
    @Subscribe
    fun onEvent(event: TopicWithSender) {
        // Reacts only to events for the topic last passed to bind.
        if (event.topic == topic) {
            binding.descriptionText.text = event.topic.getSubscribersText()
            subscribeHelper.bindTopic(event.topic, false)
        }
    }

    //endregion

    //region Lifecycle
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BusManager.register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        BusManager.unregisterFromActivity(this)
    }
    //endregion
}
