/*
 * Shows one topic's detail page: the intent supplies the topic id and routing extras, the topic is
 * fetched, and the header, tabs, action bar and floating button are bound to it. The base activity
 * must call isValidIntent before initViews, because initViews uses the fields it fills. initViews
 * builds the helpers, with the action bar and action buttons made before loadTopic starts. The
 * first fetched topic runs initWithTopic, bindTopicInfo and bindTopic once; later refreshes only
 * rebind the info. A refresh ends only once both its request and the tabs callback, through
 * refreshEmitter, have emitted.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import app.user2.UserResponseState
import app.feed3.ImmersiveHeader
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.api.TopicApi
import com.bumptech.glide.Priority
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.delegate.fastLazy
import databinding.TopicDetailBinding
import org.greenrobot.eventbus.Subscribe
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.functions.BiFunction
import app.image.Completable
import app.image2.ImageLoader
import kotlinx.coroutines.launch
import app.limit2.CountLimitGate
import app.page.PageTracked
import app.page.applyPageRef
import io.reactivex.Observable
import app.core.JikeRouter
import app.rxlifecycle.bindObservable
import app.theme.dipToPx
import app.theme.disableTouch
import app.theme.enableTouch
import app.theme.getColor
import app.theme.getDimen
import app.util.ScreenMetrics
import app.util.ViewBinder
import io.belvinor.android.widget.slide.SlideLayout

class TopicActivity : RgGenericActivity<Topic>() {

    private lateinit var actionBar: ImmersiveHeader
    /**
     * Holds the current refresh's subject; the tabs callback emits once and completes it, and
     * while it is null that callback only animates the header.
     */
    private var refreshEmitter: Subject<Any>? = null
    private lateinit var headerPresenter: TopicHeaderPresenter
    private lateinit var tabsController: TopicTabsController
    private lateinit var actionButtonHelper: TopicActionButtonHelper
    private lateinit var sliderScrollTip: PullHintOverlay
    private var tipsHelper: TopicTipsHelper? = null
    private lateinit var statusHelper: TopicStatusHelper

    /**
     * Bound on first use to the first child of the content view, so it works only after the layout
     * is set; the !! throws if the content view has no child.
     */
    private val binding: TopicDetailBinding by fastLazy {
        ViewBinder.bind(TopicDetailBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }

    lateinit var prefetcher: TopicPrefetcher
    private lateinit var topicId: String
    private var sourceFrom: String? = null
    private var refRemark: Any? = null
    private var fromPush: Boolean = false
    private var disableCreatePostEntry: Boolean = false
    private var targetType: String? = null
    private var targetIdentifier: String? = null
    private var priors: String? = null
    /**
     * Keeps only the String-valued intent extras; they go with every topic detail request.
     */
    private var extraParams = emptyMap<String, String>()
    /**
     * Stays null until the first fetch returns, which is how getTopicObs tells the first load from
     * a refresh.
     */
    private var topic: Topic? = null

    override fun getLayoutResId(): Int = R.layout.activity_topic_detail

    override fun shouldUseLightStatusBar(): Boolean = false

    override fun setupToolbar(toolbar: Toolbar) {
    }

    /**
     * Null when no tabs are bound yet or the current tabs have no fragment.
     */
    override fun ensurePresenter(): PageTracked? {
        return tabsController.currentTabs?.currentFragment
    }

    /**
     * Always a full refresh, topic info included, not just the list.
     */
    override fun loadNextPage() {
        refreshTopic(false)
    }

    @Subscribe
    fun onEvent(loginEvent: UserResponseState) {
        // Reloads when the login state event shows the user is logged in.
        if (!loginEvent.notLoggedIn) {
            loadNextPage()
        }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing id becomes an empty string, which makes the intent invalid.
        topicId = JikeRouter.getIntentId(intent) ?: ""
        sourceFrom = JikeRouter.getRefFromIntent(intent)
        refRemark = JikeRouter.getRefRemarkFromIntent(intent)
        fromPush = JikeRouter.isShareIntent(intent)
        disableCreatePostEntry = intent.getBooleanExtra("disable_create_post_entry", false)
        targetType = intent.getStringExtra("targetType")
        targetIdentifier = intent.getStringExtra("targetIdentifier")
        priors = intent.getStringExtra("priors")
        // Non-String values are dropped: extras {a="x", b=3} give {a: "x"}.
        intent.extras?.let { extras ->
            extraParams = extras.keySet()
                    .mapNotNull { key -> (extras.get(key) as? String)?.let { key to it } }
                    .toMap()
        }
        return topicId.isNotEmpty()
    }

    /** The id of the topic this page shows (business/chat/ui GroupChatCoverActivity). */
    fun currentTopicId(): String = topicId

    override fun initViews() {
        super.initViews()

        prefetcher = TopicPrefetcher(this, topicId, targetType, targetIdentifier, priors)
        // The header's minimum height is the status bar height minus 4dp, e.g. 72px - 12px = 60px
        // at density 3, and the slider uses the same value as its minimum vertical margin.
        binding.layHeader.minimumHeight = ScreenMetrics.statusBarHeight - dipToPx(this, 4)
        binding.laySlider.setMinVerticalMargin(binding.layHeader.minimumHeight)
        headerPresenter = TopicHeaderPresenter(binding.layHeader, binding.laySlide, this)
        // The callback completes the pending refresh subject, letting refreshTopic's zip emit and
        // end the refresh; after onComplete, a later call has no effect on that subject.
        tabsController = TopicTabsController(binding.laySlider, priors) {
            refreshEmitter?.let {
                it.onNext(Any())
                it.onComplete()
            }
            headerPresenter.animateAppGroup()
        }.apply {
            // The listener gets a 0-based index and the tips helper a 1-based count; it does
            // nothing until initWithTopic creates the tips helper.
            setScrollListener { index ->
                tipsHelper?.onPagesChanged(index + 1)
            }
            
            // The pages pull to refresh themselves only while the content rests at the slide end
            // (header shown in full); fully open, the slide layout's own refresh takes the pull.
            setRefreshEnabledProvider {
                binding.laySlide.isContentAtSlideEnd()
            }
            
            // After the pages reset, the slide settles back at its resting place.
            setOnSliderReset {
                binding.laySlide.settle()
            }
        }
        statusHelper = TopicStatusHelper(binding.layStatusContainer)
        binding.laySlide.setOnContentOffsetListener { tabsController.onSliderScrolled() }
        // The justList flag from the slide layout decides whether the topic itself is fetched
        // again.
        binding.laySlide.setOnRefreshListener { _, justList ->
            refreshTopic(justList)
        }
        // Moves the refresh view below the status bar.
        binding.laySlide.setOffset(ScreenMetrics.statusBarHeight)
        initActionBar()
        sliderScrollTip = PullHintOverlay(binding.layHeader)
        loadTopic()
    }

    /**
     * Errors reach the status view and are then swallowed by the empty error handler; loading is
     * hidden only on completion, and bindObservable ties the call to the activity's lifecycle.
     */
    private fun loadTopic() {
        getTopicObs(topicId)
                .doOnSubscribe { statusHelper.showLoading() }
                .doOnError { statusHelper.showError(it) }
                .doOnComplete { statusHelper.hideLoading() }
                .bindObservable(this)
                .subscribe({}, {})
    }

    /**
     * Every emission gets the intent's ref remark and page ref, but only the first one sets up the
     * page.
     */
    private fun getTopicObs(topicId: String): Observable<Topic> {
        return TopicApi.getTopicDetail(topicId, extraParams)
                .doOnNext { topic ->
                    refRemark?.let { topic.refRemark = it }
                }
                .doOnNext { topic ->
                    topic.applyPageRef(activity)
                    // Must be read before the field is overwritten on the next line.
                    val firstLoaded = this.topic == null
                    this.topic = topic
                    if (firstLoaded) {
                        initWithTopic(topic)
                        bindTopicInfo(topic)
                        bindTopic(topic)
                    }
                }
    }

    private fun initWithTopic(topic: Topic) {
        // fromPush comes from isShareIntent; the share runs in the lifecycle scope.
        if (fromPush) {
            lifecycleScope.launch {
                topicShare(this@TopicActivity, topic)
            }
        }
        // Needs actionButtonHelper, so initActionBar must have run first.
        tipsHelper = TopicTipsHelper(this, topic, binding.layFloatingActionView, actionButtonHelper, binding.layContainer)
        binding.layFloatingActionView.disabled = disableCreatePostEntry

        if (isFeedStyle(topic)) {
            // Feed-style topics get a white dim drawable.
            actionBar.setDimDrawable(ColorDrawable(getColor(this, R.color.j_white)))
        }
    }

    private fun bindTopic(topic: Topic) {
        val isOneScreenStyle = isFeedStyle(topic)
        var scrollTipShown = false
        when {
            // The feed takes the screen from the header's minimum height; a collapsible header
            // scrolls away with it, a short one keeps its offset.
            isOneScreenStyle -> binding.laySlide.updateHeaderState(!isHeaderCollapsible)
            else -> {
                // The content starts below the whole header.
                binding.laySlide.updateScrollRange()
                // When the tip runs, its animation resets the slider itself, so the reset below is
                // skipped.
                scrollTipShown = showScrollTip()
            }
        }
        if (!scrollTipShown) {
            resetSlider()
        }

        // When the header slides away, the action bar shows and the subscribe button is not
        // allowed; when it returns, the action bar hides again.
        TopicHeaderSlideBinder(binding.laySlide, headerPresenter) { hide ->
            if (hide) actionBar.hide() else actionBar.show()
            actionButtonHelper.canShowSubscribe = !hide
        }

        headerPresenter.scheduleReset(topic)
    }

    /**
     * Recomputed on each read from the measured layout, so it is meaningful only after
     * measurement.
     */
    private val isHeaderCollapsible: Boolean
        get() = headerPresenter.isShorterThanContainer(getHeaderMeasuredHeight())

    private fun getHeaderMeasuredHeight(): Int {
        // E.g. a 2000px slide layout with a 150px dim height gives 1850px.
        return binding.laySlide.measuredHeight - getDimen(this, R.dimen.topic_header_dim_height)
    }

    private fun resetSlider() {
        tabsController.resetScroll()
    }

    /**
     * Without a target type, the topic's preferred section decides; for "tab", e.g. a 2200px
     * screen is under 800dp (2400px at density 3), so a topic with activity sections is feed
     * style; any other type is not.
     */
    private fun isFeedStyle(topic: Topic): Boolean {
        return when (targetType) {
            null -> topic.preferSection() == "feed"
            "tab" -> topic.activitySections.isNotEmpty() && ScreenMetrics.realScreenHeight < dipToPx(this, 800)
            else -> false
        }
    }

    private fun refreshTopic(justList: Boolean) {
        // Tabs reload in every case; the topic is fetched only for a full refresh.
        tabsController.refresh()
        val requirement = if (justList) {
            Observable.just<Any>(Any())
        } else {
            getTopicObs(topicId)
                    .doOnNext(::bindTopicInfo)
        }
        // Each refresh gets its own subject; the zip pairs the request's single value with the
        // first tabs signal and keeps the request's value.
        val emitter = PublishSubject.create<Any>()
        refreshEmitter = emitter
        // the refresh only finishes once the slider has reported its reload through the emitter
        requirement
                .zipWith(emitter, BiFunction<Any, Any, Any> { t, _ -> t })
                .doOnTerminate { binding.laySlide.endRefresh() }
                .bindObservable(this)
                .subscribe({}, {})
    }

    private fun bindTopicInfo(topic: Topic) {
        // The background is cropped by 20dp and loaded at immediate priority; once it is loaded,
        // the action bar's dim drawable is taken from the background view.
        ImageLoader.forContext(this)
                .asBitmap()
                .load(topic.preferMiddleUrl())
                .withNoTransition()
                .priority(Priority.IMMEDIATE)
                .transform(CropTransformation(dipToPx(this, 20)))
                .setRequestListener(object : Completable {
                    override fun execute() {
                        actionBar.setDimDrawable(CenterCropDrawable(binding.ivBg))
                    }
                })
                .into(binding.ivBg)

        actionBar.setTitle(topic.content)

        // The target identifier goes to the header only for the "plugin" target type.
        headerPresenter.bind(topic, if (targetType == "plugin") targetIdentifier else null)
        tabsController.bindTopic(topic)
        actionButtonHelper.bindTopic(topic)
        // Reassigned on each bind, so the floating button follows the selected tab's publish
        // button.
        tabsController.currentTabs?.onTabSelected = { tab ->
            binding.layFloatingActionView.bindPublishButton(tab.publishButton)
        }
    }

    private fun initActionBar() {
        // Tapping the bar settles the slide, then scrolls the header and the tabs back to the top.
        actionBar = ImmersiveHeader(binding.innerBinding.statusBarSpace, {
            binding.laySlide.settle()
            headerPresenter.scrollToTop()
            tabsController.resetScrollPosition()
        }, true)
        actionBar.setDimColor(getColor(this, R.color.transparent))
        actionButtonHelper = TopicActionButtonHelper(this)
        actionBar.setContent(actionButtonHelper.binding.root)
        // The spacer takes the status bar height so the bar's content sits below it.
        binding.innerBinding.statusBarSpace.layoutParams.height = ScreenMetrics.statusBarHeight
    }

    private fun showScrollTip(): Boolean {
        // A header that cannot collapse never shows the tip.
        if (!isHeaderCollapsible) return false

        // The gate's counter is stored under its key with limit 2, and recordAndCheck's result
        // tells bindTopic whether the tip ran.
        return object : CountLimitGate(this) {
            override val limit: Int = 2

            override val counterKey: String = "topic_scroll_bar_tip"

            override fun onLimitReached() {
                // Touch and the shadow stay off for the whole animation: the tip shows, the
                // content bounces by 30dp after one second, then the slider resets, the tip hides
                // and both are restored.
                this@TopicActivity.disableTouch()
                actionBar.setShadowAlpha(0F)
                sliderScrollTip.show()
                this@TopicActivity.postDelayed({
                    binding.laySlide.bounceContent(dipToPx(this@TopicActivity, 30)) {
                        resetSlider()
                        sliderScrollTip.hide {
                            actionBar.setShadowAlpha(1F)
                            this@TopicActivity.enableTouch()
                        }
                    }
                }, 1000L)
            }
        }.recordAndCheck()
    }

    companion object
}

/**
 * The slide layout's refresh view (its third child) starts [px] lower, below the status bar.
 */
private fun SlideLayout.setOffset(px: Int) {
    // A layout with fewer than three children is left unchanged.
    getChildAt(2)?.translationY = px.toFloat()
}
