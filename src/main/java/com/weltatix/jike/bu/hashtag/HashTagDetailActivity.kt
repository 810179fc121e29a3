/*
 * Shows a hashtag's detail page: a header with background image, title, description and stats,
 * plus tabbed feeds, a share button and a button that opens the post editor. isValidIntent fills
 * hashTagId, refTopicId, tab and topic, which initViews later reads; hashTagId is lateinit, so
 * reading it before isValidIntent runs throws. HashTagApi results pass through getTagObs into
 * updateViewWithTag, which stores the hashtag for the share and post buttons and builds the tab
 * presenter once. Pull-to-refresh calls loadNextPage, which refreshes the feed, and the
 * presenter's refresh callback stops the spinner.
 */
package com.weltatix.jike.bu.hashtag

import app.feed3.ImmersiveHeader
import app.feed3.isCollapsed
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.api.HashTagApi
import app.api.TopicApi
import com.bumptech.glide.Priority
import com.google.android.material.appbar.AppBarLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.CenterCropDrawable
import com.weltatix.jike.bu.main.ui.topicdetail.TopicStatusHelper
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout
import app.post.compose.SendingPostManager
import ui.binding.HomeBinding
import app.delegate.unsafeLazy
import app.image.Completable
import app.image2.ImageLoader
import kotlinx.coroutines.launch
import app.core.JikeRouter
import io.reactivex.Observable
import app.rxlifecycle.bindObservable
import app.init.ServiceRegistry
import app.share5.ShareActions
import app.theme.dipFloatToPx
import app.theme.resolveColor
import app.page.PageTracked
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import app.util.ViewBinder
import view.updateMargin
import kotlin.math.abs

class HashTagDetailActivity : RgGenericActivity<HashTag>() {
    private var topic: Topic? = null
    /**
     * Like the other binding-backed getters, this reads through the lazy binding on every access
     * rather than caching the view.
     */
    private val descriptionView: TextView get() = binding.layHashTagHeader.tvDescription
    private val subscribersDescriptionView: TextView get() = binding.layHashTagHeader.tvSubscribersDescription

    private var hashTag: HashTag? = null
    private lateinit var hashTagId: String

    private val rightButton: View get() = binding.layActionBar.btnRight
    private val createPostFab: View get() = binding.fabCreateOriginalPost
    private val backgroundView: ImageView get() = binding.layHashTagHeader.ivBg
    private val nestedRefresh: NestedRefreshLayout get() = binding.layNestedRefresh
    private val actionBarParent: ViewGroup get() = binding.layActionBar.actionBarParent
    private val appBar: AppBarLayout get() = binding.appBar
    /**
     * Assigned in setupActionBar, so it exists before any offset, refresh or image callback uses
     * it.
     */
    private lateinit var actionBar: ImmersiveHeader
    /**
     * Last elevation applied, so setActionBarElevated can skip unchanged states.
     */
    private var actionBarElevated = false

    // The layout root is the first child of the content frame.
    private val binding: HomeBinding by unsafeLazy {
        (findViewById<View>(android.R.id.content) as? ViewGroup)?.let {
            // The !! throws if the content frame is not a ViewGroup or has no child.
            ViewBinder.bind(HomeBinding::class.java, it.getChildAt(0)!!)
        }!!
    }
    /**
     * Stays null until the first hashtag detail arrives, so refresh and page tracking do nothing
     * before then.
     */
    private var tabPresenter: HashTagTabsPresenter? = null
    /**
     * An empty value means there is no reference topic, and initViews then skips the topic fetch.
     */
    private var refTopicId = ""
    private var tab: String? = null
    private val statusContainer: FrameLayout get() = binding.layStatusContainer
    private val contentTextView: TextView get() = binding.layHashTagHeader.tvContent
    private lateinit var statusHelper: TopicStatusHelper
    private lateinit var hashTagRecommendHorizontalPresenter: HashTagRecommendHorizontalPresenter

    /**
     * The status helper handles loading and error states through side effects. The empty error
     * handler stops RxJava from raising an unhandled-error exception.
     */
    private fun loadHashTag() {
        getTagObs(hashTagId)
            .doOnSubscribe { statusHelper.showLoading() }
            .doOnError { statusHelper.showError(it) }
            .doOnComplete { statusHelper.hideLoading() }
            .bindObservable(this)
            .subscribe({}, {})
    }

    /**
     * doOnNext updates the views for each emitted hashtag before it reaches the subscriber.
     */
    private fun getTagObs(id: String): Observable<HashTag> {
        return HashTagApi.getHashTagDetail(id)
            .doOnNext { updateViewWithTag(it) }
    }

    /**
     * Refreshes the current feed instead of fetching a further page. Pull-to-refresh calls this.
     */
    override fun loadNextPage() {
        tabPresenter?.refreshFeed()
    }

    override fun shouldUseLightStatusBar() = false

    override fun shouldShowNavigationIcon() = false

    override fun initViews() {
        super.initViews()
        setupActionBar()
        hashTagRecommendHorizontalPresenter = HashTagRecommendHorizontalPresenter(binding)
        statusHelper = TopicStatusHelper(statusContainer)

        // Must run after statusHelper is assigned, because doOnSubscribe calls showLoading on it.
        loadHashTag()

        // The topic is replaced only when the fetched topic allows user posts. Otherwise the topic
        // from the intent stays.
        refTopicId.takeIf { it.length > 0 }
            ?.let { id ->
                TopicApi.getTopic(id)
                    .filter { it.enableForUserPost }
                    .bindObservable(activity)
                    .subscribe { topic = it }
            }
    }

    private fun setupActionBar() {
        actionBar = ImmersiveHeader(actionBarParent, { onBackPressed() }, true)
        actionBar.setDimDrawable(ColorDrawable(resolveColor(R.color.jike_theme)))
        actionBar.setDimColor(resolveColor(R.color.colorDim))
        // The action bar area is sized to the top inset.
        actionBarParent.layoutParams.height = StatusBarUtils.getTopInset()
        rightButton.setOnClickListener {
            // Tapping share does nothing until a hashtag has loaded.
            hashTag?.let {
                lifecycleScope.launch {
                    val service = ServiceRegistry.requireService(ShareActions::class)
                    service.shareHashTag(this@HashTagDetailActivity, it)
                }
            }
        }
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // Show the action bar once the title has scrolled under it
            val showActionBarOffset = contentTextView.top - ScreenMetrics.actionBarHeight
            if (abs(verticalOffset) > showActionBarOffset) {
                actionBar.show()
            } else {
                actionBar.hide()
            }
            setActionBarElevated(appBar.isCollapsed())
            // verticalOffset grows more negative as the bar collapses, so this shifts the image
            // down by the scrolled distance.
            backgroundView.translationY = -verticalOffset.toFloat()
        })
        nestedRefresh.setRefreshStartOffset(StatusBarUtils.getStatusBarHeight())
        // Read once, so each refresh offset is added to the original margin instead of piling up.
        // A margin of 40 with an offset of 30 gives 70, and an offset of 0 restores 40.
        val contentTopMargin = (contentTextView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        nestedRefresh.setOnRefreshOffsetListener { offset ->
            contentTextView.updateMargin(top = contentTopMargin + offset)
            // The dim layer shows only while the layout is not pulled down.
            actionBar.setDimVisible(offset == 0)
        }
        nestedRefresh.setOnRefreshListener {
            loadNextPage()
        }
    }

    private fun setActionBarElevated(elevated: Boolean) {
        // The offset listener calls this on every scroll step, so unchanged states return early.
        if (elevated == actionBarElevated) {
            return
        }
        ViewCompat.setElevation(appBar, if (elevated) dipFloatToPx(4f) else 0f)
        actionBarElevated = elevated
    }

    @SuppressLint("SetTextI18n")
    private fun updateViewWithTag(tag: HashTag) {
        hashTag = tag
        ImageLoader.factory.forContext(this)
            .asBitmap()
            .load(tag.backgroundPictureUrl)
            .setRequestListener(object : Completable {
                // When the listener fires, the dim drawable switches from the theme color to a
                // center-cropped copy of the background view.
                override fun execute() {
                    actionBar.setDimDrawable(CenterCropDrawable(backgroundView))
                }
            })
            .centerCrop()
            .priority(Priority.IMMEDIATE)
            .into(backgroundView)
        actionBar.setTitle(tag.content)
        contentTextView.text = tag.content
        descriptionView.text = tag.description
        subscribersDescriptionView.text = tag.statsText

        // Later loads of the hashtag do not rebuild the tabs, so the presenter keeps the first tag
        // it received.
        if (tabPresenter == null) {
            tabPresenter = HashTagTabsPresenter(this, tag, tab).apply {
                // Ends the pull-to-refresh animation that loadNextPage started.
                setRefreshCallback { nestedRefresh.stopRefresh() }
                setup(binding.tab, binding.viewPager, this@HashTagDetailActivity.activity.supportFragmentManager)
            }
        }

        hashTagRecommendHorizontalPresenter.bind(tag)

        // The listener is set again on each update so it captures the latest tag. The editor opens
        // with the tag text plus a trailing space, and the topic is read when the button is
        // tapped.
        createPostFab.setOnClickListener {
            val post = SendingOriginalPost().apply {
                content = "${tag.content} "
                topic = this@HashTagDetailActivity.topic
            }
            SendingPostManager.openEditor(activity, post)
        }
    }

    /**
     * Null until the tab presenter exists.
     */
    override fun ensurePresenter(): PageTracked? {
        return tabPresenter?.currentFragment
    }

    override fun isValidIntent(intent: Intent): Boolean {
        topic = JikeRouter.getTopicExtra(intent)
        hashTagId = JikeRouter.getIntentId(intent) ?: ""
        // A non-empty refTopicId wins. Otherwise topicId is used, and if both are missing the
        // value is "".
        refTopicId = intent.getStringExtra("refTopicId")?.takeIf { it.isNotEmpty() }
            ?: intent.getStringExtra("topicId")
                    ?: ""
        tab = intent.getStringExtra("tab")
        // An intent without a hashtag id is rejected.
        return hashTagId.isNotEmpty()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        // hashtag 页面需要自定义 toolbar
        // 覆写此方法为空, 禁掉基类 toolbar
    }

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.activity_hashtag_detail
}
