/*
 * Shows a topic's detail screen: a header and a tabbed slider inside a SlideLayout, a custom
 * action bar, and a button for creating a post. parseIntent reads the topic id and flags, then
 * setupViews builds the presenters and helpers and loads the topic. getTopicObs stores each
 * fetched Topic in `topic` and binds the full UI only on the first result. Later refreshes rebind
 * just the header. A refresh result is held back until the slider presenter signals through
 * `refreshSubject`.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.bumptech.glide.Priority
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.guide.tip.TipTask
import com.weltatix.jike.business.main.ui.topicdetail.widget.MinVerticalMarginFrameLayout
import com.weltatix.jike.business.main.ui.topicdetail.widget.slider.SlideLayout
import com.weltatix.jike.business.personalupdate.create.PostCreator
import com.weltatix.jike.business.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.glide.GlideLoadListener
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.bus.RgEventBus
import com.weltatix.jike.ktx.common.disableTouch
import com.weltatix.jike.ktx.common.enableTouch
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.model.api.TopicOperation
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.page.PageAdapter
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.view.listener.OnScrollTopListener
import com.weltatix.jike.view.widget.CustomActionBar
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

class TopicActivity : RgGenericActivity<Topic>() {

    private lateinit var actionBar: CustomActionBar
    @BindView(R.id.actionBarParent)
    lateinit var actionBarParent: ViewGroup
    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R.id.iv_shadow)
    lateinit var ivShadow: ImageView
    @BindView(R.id.lay_slide)
    lateinit var laySlide: SlideLayout
    @BindView(R.id.lay_header)
    lateinit var layHeader: ViewGroup
    @BindView(R.id.lay_slider)
    lateinit var laySlider: MinVerticalMarginFrameLayout
    @BindView(R.id.lay_status_container)
    lateinit var layStatusContainer: FrameLayout
    @BindView(R.id.fab_create_original_post)
    lateinit var fabCreateOriginalPost: View

    /**
     * Readable from outside but set only by parseIntent; when it is null, loadTopic finishes the
     * activity.
     */
    var topicId: String? = null
        private set
    private var sourceTag: String? = null
    private var refRemark: Any? = null
    private var isFromHeader: Boolean = false
    private var disableCreatePostEntry: Boolean = false
    private var topic: Topic? = null

    private var headerPresenter: TopicHeaderPresenter? = null
    private var sliderPresenter: TopicSliderPresenter? = null
    private var statusHelper: TopicStatusHelper? = null
    private var actionButtonHelper: TopicActionButtonHelper? = null
    private var tipsHelper: TopicTipsHelper? = null
    private var slideHelper: SlideHelper? = null
    private var refreshSubject: Subject<Any>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_topic
    }

    /**
     * Registering here pairs with the unregister in onDestroy, so the LoginEvent subscriber is
     * active for the activity's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RgEventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        headerPresenter?.destroy()
        actionButtonHelper?.destroy()
        RgEventBus.unregister(this)
    }

    override fun showToolbar(): Boolean {
        return false
    }

    /**
     * Always returns true, so a missing id is not rejected here; loadTopic handles that case later
     * by finishing.
     */
    override fun parseIntent(intent: Intent): Boolean {
        topicId = Navigator.parseId(intent)
        sourceTag = Navigator.parseSource(intent)
        refRemark = Navigator.parseRefRemark(intent)
        isFromHeader = Navigator.parseFromHeader(intent)
        disableCreatePostEntry = intent.getBooleanExtra("disable_create_post_entry", false)
        return true
    }

    public override fun setupViews() {
        super.setupViews()

        // The header may shrink to the toolbar height minus 4dp, and the slider keeps that same
        // value as its minimum vertical margin so it never covers the collapsed header.
        val slop = dip(4)
        layHeader.minimumHeight = ViewUtils.toolbarHeight() - slop
        laySlider.setMinVerticalMargin(layHeader.minimumHeight)

        headerPresenter = TopicHeaderPresenter(layHeader)
        // The trailing lambda completes any pending refresh: it emits once on the current subject
        // and completes it, letting the zip in loadDetail pass its result downstream.
        sliderPresenter = TopicSliderPresenter(laySlider,
                intent.getStringExtra("tag")) {
            // 放行等待中的刷新结果
            refreshSubject?.let {
                it.onNext(Any())
                it.onComplete()
            }
        }.also {
            // Tab positions are zero-based but tips are one-based, so position 0 shows tip 1.
            it.onTabSelected { position -> tipsHelper?.showTabTip(position + 1) }
            it.isSlideExpanded { laySlide.isExpanded() }
            it.onRequestExpand { laySlide.expand() }
        }
        statusHelper = TopicStatusHelper(layStatusContainer)

        laySlide.onOffsetChanged { sliderPresenter?.onSlideOffsetChanged() }
        laySlide.onRefreshListener = { _, justList -> loadDetail(justList) }
        setupActionBar()
        slideHelper = SlideHelper(layHeader)
        loadTopic()
    }

    private fun setupActionBar() {
        actionBar = CustomActionBar(actionBarParent, object : OnScrollTopListener {
            override fun onScrollTop() {
                laySlide.scrollToTop()

                headerPresenter?.scrollToTop()
                sliderPresenter?.scrollToTop()
            }
        }, true).also { it.setMaskColor(getColorCompat(R.color.black_ar30)) }
        ivShadow.visibility = View.GONE

        // The helper gets a lambda instead of a value, so it always reads the latest topic
        // assigned in getTopicObs.
        actionButtonHelper = TopicActionButtonHelper(this) { topic }
                .also { actionBar.addActionView(it.actionBarView) }

        actionBarParent.layoutParams.height = ViewUtils.toolbarHeight()
    }

    /**
     * The status view moves through loading, then error or success, driven only by the first
     * detail request; errors are swallowed after the error view is shown.
     */
    private fun loadTopic() {
        topicId?.let {
            getTopicObs(it)
                    .doOnSubscribe { statusHelper?.showLoading() }
                    .doOnError { statusHelper?.showError() }
                    .doOnComplete { statusHelper?.success() }
                    .bindLifecycle(this).subscribe({ }, { })
        } ?: finish()
    }

    /**
     * Each emission replaces `topic`, but the UI binding, header binding and section scroll run
     * only when no topic was held before. Later refreshes rely on loadDetail to rebind the header.
     */
    private fun getTopicObs(topicId: String): Observable<Topic> {
        return RxTopic.getTopicDetail(TopicOperation.builder().ids(listOf(topicId)).source(sourceTag).build())
                .doOnNext { refRemark?.let { remark -> it.refRemark = remark } }
                .doOnNext {
                    it.setPageName(pageName(), pageRef())
                    val firstBind = topic == null
                    topic = it

                    if (firstBind) {
                        bindTopicUi(it)
                        bindTopicHeader(it)
                        applyPreferSection(it)
                    }
                }
    }

    /**
     * Gives the slide distance left after keeping the slider's minimum visible height; for
     * example, a measured height of 1600 with a 200 dimen yields 1400.
     */
    private fun computeSliderOffset(): Int {
        return laySlide.measuredHeight - dimen(R.dimen.topic_slider_min_visible_height)
    }

    /**
     * Skipped when opened from a header, so the layout keeps its default position.
     */
    private fun applyPreferSection(topic: Topic) {
        if (isFromHeader) {
            return
        }

        var tipShown = false

        // Sections other than these four leave the scroll position unchanged. "chat" and
        // "application" scroll only when the header presenter returns a non-null offset.
        when (topic.preferSection()) {
            "header" -> {
                laySlide.scrollToSection()
                tipShown = showScrollBarTip()
            }
            "chat" -> headerPresenter?.chatOffset(computeSliderOffset())?.let { laySlide.scrollToSection(it) }
            "feed" -> laySlide.scrollToFeed(isHeaderSlidable())
            "application" -> headerPresenter?.applicationOffset(computeSliderOffset())?.let { laySlide.scrollToSection(it) }
        }

        // When the scroll-bar tip is shown, its bounce callback resets the presenters itself, so
        // they are reset here only when no tip runs.
        if (!tipShown) {
            resetPresenters()
        }

        // Requires headerPresenter, which setupViews creates before loadTopic starts.
        SlideBinder(laySlide, headerPresenter!!).apply {
            onTitleVisibilityChanged { showTitle -> if (showTitle) actionBar.showTitle() else actionBar.hideTitle() }
            onActionButtonStateChanged { actionButtonHelper?.setExpanded(it) }
        }
        headerPresenter?.bindTopicDelayed(topic)
    }


    private fun resetPresenters() {
        headerPresenter?.reset()
        sliderPresenter?.reset()
    }

    /**
     * Creates tipsHelper, which needs actionButtonHelper from setupActionBar, so this must run
     * after setupViews.
     */
    private fun bindTopicUi(topic: Topic) {
        if (isFromHeader) {
            Navigator.onTopicLoaded(this, topic)
        }
        tipsHelper = TopicTipsHelper(this, topic, fabCreateOriginalPost, actionButtonHelper!!)

        // A click subscription is attached only when visibleIf hands back the view, that is, when
        // user posts are enabled and the intent did not disable the entry.
        fabCreateOriginalPost.visibleIf { topic.enableForUserPost && !disableCreatePostEntry }
                ?.let { RxView.clicks(it).subscribe {
                    PostCreator.launch(this, SendingOriginalPost(topic, true))
                    tipsHelper?.onCreatePostClicked()
                } }

        // Non-header topics start with a placeholder colour; bindTopicHeader swaps in a blurred
        // background once the image loads.
        if (topic.preferSection() != "header") {
            actionBar.setBackground(ColorDrawable(getColorCompat(R.color.image_placeholder)))
        }
    }

    private fun isHeaderSlidable(): Boolean {
        return headerPresenter?.isSlidable(computeSliderOffset()) == true
    }

    /**
     * Returns false without creating a tip when the header cannot slide. Otherwise the TipTask's
     * tryShow result, limited by the key and a maximum of two showings, decides whether
     * applyPreferSection resets the presenters immediately.
     */
    private fun showScrollBarTip(): Boolean {
        if (isHeaderSlidable()) {
            // Touch is blocked and the action bar content hidden for the whole animation. After
            // one second the content bounces by 30dp, the presenters are reset, and the tip is
            // restored before alpha and touch come back.
            val showTip = {
                // 滚动条提示
                disableTouch()
                actionBar.setContentAlpha(0f)
                slideHelper?.prepareTip()
                runDelayed({
                    laySlide.bounceContent(dip(30)) {
                        resetPresenters()
                        slideHelper?.restoreTip {
                            actionBar.setContentAlpha(1f)
                            enableTouch()
                        }
                    }
                }, 1000L)
            }
            return object : TipTask(this) {
                override fun onShow() {
                    showTip()
                }

                override fun key(): String {
                    return "topic_scroll_bar_tip"
                }

                override fun maxShowTimes(): Int {
                    return 2
                }

            }.tryShow()
        }
        return false
    }

    /**
     * Called on the first load and again on every full refresh. The background blur is rebuilt
     * from ivBg only after the image has loaded.
     */
    private fun bindTopicHeader(topic: Topic) {
        GlideRequests.with(this).asBitmap().load(topic.preferMiddleUrl()).override(Int.MIN_VALUE).dontAnimate().priority(Priority.IMMEDIATE)
                .transform(CornerTransform(dip(20)))
                .listener(object : GlideLoadListener {
                    override fun afterLoaded() {
                        actionBar.setBackground(BlurDrawable(ivBg))
                    }
                }).into(ivBg)
        actionBar.setTitle(topic.content)
        headerPresenter!!.bindTopic(topic)
        sliderPresenter!!.bindTopic(topic)
        actionButtonHelper!!.bindTopic(topic)
    }

    override fun enableStatusBarPadding(): Boolean {
        return false
    }

    override fun refresh() {
        loadDetail(false)
    }

    /**
     * With justList the request is a single placeholder item, so only the slider refreshes;
     * otherwise the topic is fetched again and the header rebound.
     */
    private fun loadDetail(justList: Boolean) {
        sliderPresenter?.onRefreshStart()
        topicId?.let {
            val request: Observable<out Any> = when {
                justList -> Observable.just(Any())
                else -> getTopicObs(it).doOnNext { topic -> bindTopicHeader(topic) }
            }
            // Every call installs a new subject, so the slider callback completes only the most
            // recent refresh.
            val subject = PublishSubject.create<Any>().also { refreshSubject = it }
            // 等 refreshSubject 发出后才把结果交给下游
            request.zipWith(subject, BiFunction<Any, Any, Any> { t, _ -> t }).doFinally { laySlide.finishRefresh() }
                    .bindLifecycle(this@TopicActivity).subscribe({ }, { })
        }
    }

    override fun currentPage(): PageAdapter? {
        return sliderPresenter?.pagerPresenter
    }

    /**
     * Only a logout triggers a refresh, so the page is reloaded for the logged-out state; a login
     * event is ignored.
     */
    @Subscribe
    fun onEvent(loginEvent: LoginEvent) {
        if (!loginEvent.isLogin()) {
            refresh()
        }
    }

    /**
     * Left empty because the page uses its own CustomActionBar instead of the toolbar.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        // topic页使用自定义的actionBar
    }
}
