/*
 * Shows one hash tag's page. It reads a tag id, an optional topic and an optional reference topic
 * id from the launching intent, loads the tag detail, and fills the header, action bar and
 * related-topic strip from it. The first loaded tag also creates the CollapseHelper that holds the
 * content under the NestedRefreshLayout, and later pull-to-refresh refreshes only that helper. The
 * action bar title and the app bar elevation follow the app bar's scroll offset. Posts created
 * from the floating button carry the topic kept here.
 */
package com.weltatix.jike.business.hashtag

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import butterknife.BindView

import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.weltatix.jike.R
import com.weltatix.jike.business.main.ui.topicdetail.CornerTransform
import com.weltatix.jike.business.main.ui.topicdetail.StatusHelper
import com.weltatix.jike.business.main.ui.topicdetail.TopicBackgroundDrawable
import com.weltatix.jike.business.personalupdate.create.PostCreator
import com.weltatix.jike.business.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.GlideLoadListener
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.model.api.RxHashTag
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.page.PageAdapter
import com.weltatix.jike.util.RxLifecycle
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.callback.ActionBarCallback
import com.weltatix.jike.view.widget.ActionBarHelper
import com.weltatix.jike.view.widget.AppBarElevation
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.view.widget.fadeOut
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout

import io.reactivex.Observable

import org.jetbrains.anko.dip

class HashTagActivity : RgGenericActivity<HashTag>() {

    /**
     * Set in parseIntent; a missing id becomes an empty string, and parseIntent then returns
     * false.
     */
    private lateinit var hashTagId: String

    /**
     * Null until the first tag detail arrives; the share subscription does nothing while it is
     * null.
     */
    private var hashTag: HashTag? = null
    /**
     * Topic attached to new posts. It starts as the intent's topic and is replaced by refTopicId's
     * topic only if that topic allows user posts.
     */
    private var topic: Topic? = null
    private var refTopicId: String? = null

    private lateinit var hashTagHeaderRvPresenter: HashTagHeaderRvPresenter

    @BindView(R.id.al_appBarLayout)
    lateinit var appBar: AppBarLayout
    @BindView(R.id.al_actionBarParent)
    lateinit var actionBarParent: ViewGroup
    @BindView(R.id.iv_shadow)
    lateinit var ivShadow: ImageView
    @BindView(R.id.layStatusContainer)
    lateinit var layStatusContainer: FrameLayout
    @BindView(R.id.layNestedRefresh)
    lateinit var layNestedRefresh: NestedRefreshLayout
    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_subscribersDescription)
    lateinit var tvSubscribersDescription: TextView
    @BindView(R.id.btn_share)
    lateinit var btnShare: View
    @BindView(R.id.layFabCreateOriginalPost)
    lateinit var fabCreateOriginalPost: View
    private var appBarElevated: Boolean = false
    private lateinit var actionBar: ActionBarHelper
    /**
     * Created in updateViewWithTag for the first loaded tag, so it is null before then.
     */
    private var shareHelper: CollapseHelper? = null
    private lateinit var statusHelper: StatusHelper

    /**
     * Returns whatever shareHelper holds at call time, which is null unless a tag has already been
     * loaded.
     */
    override fun createPresenter(): PageAdapter? {
        return shareHelper
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun onToolbarCreated(toolbar: Toolbar) {}

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hash_tag
    }

    override fun parseIntent(intent: Intent): Boolean {
        topic = Navigator.topicFromIntent(intent)
        hashTagId = Navigator.hashTagIdFromIntent(intent) ?: ""
        refTopicId = intent.getStringExtra("refTopicId")
        return hashTagId.isNotEmpty()
    }

    /**
     * Order matters: actionBar, the presenter and statusHelper must exist before fetchHashTag,
     * because its callbacks and updateViewWithTag use all three.
     */
    override fun initViews() {
        super.initViews()
        setupActionBar()
        hashTagHeaderRvPresenter = HashTagHeaderRvPresenter(this)
        statusHelper = StatusHelper(layStatusContainer)
        fetchHashTag()
        // When the fetched topic has enableForUserPost false, the filter drops it and topic keeps
        // the intent's value.
        refTopicId?.let {
            RxTopic.getTopic(it)
                    .filter { it.enableForUserPost }
                    .subscribe { topic = it }
        }
    }

    private fun fetchHashTag() {
        // Status goes to loading on subscribe, then to error or success. The empty error handler
        // keeps a failed load from becoming an unhandled RxJava error.
        RxLifecycle.bind(getTagObs(hashTagId)
                .doOnSubscribe { statusHelper.loading() }
                .doOnError { statusHelper.error() }
                .doOnComplete { statusHelper.success() }, this)
                .subscribe({}, {})
    }

    private fun setupActionBar() {
        actionBar = ActionBarHelper(actionBarParent, ActionBarCallback { }, true)
        actionBar.background = ColorDrawable(color(R.color.image_placeholder))
        actionBar.scrimColor = color(R.color.black_ar30)
        ivShadow.visibility = View.GONE
        actionBarParent.layoutParams.height = ViewUtils.actionBarHeight()
        // The subscriber shares hashTag only once it has been loaded; before that the apply block
        // is skipped.
        com.b.a.b.b.c(btnShare).subscribe {
            hashTag?.apply {
                Navigator.shareHashTag(activity(), this)
            }
        }
        // Example: with tvContent.top = 300 and a 60 px status bar, an offset of -250 gives 250 >
        // 240 and the title shows; -200 gives 200 and it hides.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
            // show the title in the action bar once the content text scrolls under the status bar
            if (Math.abs(verticalOffset) > tvContent.top - ScreenUtil.statusBarHeight()) {
                actionBar.showTitle()
            } else {
                actionBar.hideTitle()
            }
            // This runs on every offset change, but setAppBarElevated writes to the view only when
            // the reported state differs from the stored one.
            appBarElevated = setAppBarElevated(appBarElevated, AppBarElevation.isElevated(appBar))
        })
        // The toolbar fades out while the refresh indicator is visible and fades back in when it
        // hides. If mToolbar is null, nothing happens.
        layNestedRefresh.setOnRefreshVisibilityChangeListener { visible ->
            mToolbar?.run {
                if (visible) fadeIn() else fadeOut()
            }
        }
        layNestedRefresh.setOnRefreshListener { reloadContent() }
    }

    /**
     * Returns the state to store. It is either oldValue unchanged, or newValue after applying 4dp
     * elevation for true or 0 for false.
     */
    private fun setAppBarElevated(oldValue: Boolean, newValue: Boolean): Boolean {
        if (newValue == oldValue) {
            return oldValue
        }
        val elevation = if (newValue) dip(4f).toFloat() else 0f
        ViewCompat.setElevation(appBar, elevation)
        return newValue
    }

    /**
     * The tag header is not fetched again here. Before the first load shareHelper is null and
     * nothing happens.
     */
    override fun reloadContent() {
        shareHelper?.refresh()
    }

    private fun getTagObs(tagId: String): Observable<HashTag> {
        // Each tag updates the views before it reaches the subscriber, so the header is filled
        // from the same stream that drives statusHelper.
        return RxHashTag.getDetail(tagId)
                .doOnNext { updateViewWithTag(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun updateViewWithTag(tag: HashTag) {
        hashTag = tag
        // The background loads at original size with 20dp corners. After it loads, the action bar
        // background changes from the placeholder color to a drawable built from ivBg.
        GlideRequests.with(this)
                .asBitmap()
                .load(tag.backgroundPictureUrl)
                .override(Target.SIZE_ORIGINAL)
                .dontAnimate().priority(Priority.IMMEDIATE)
                .transform(CornerTransform(dip(20)))
                .listener(object: GlideLoadListener {
                    override fun afterLoaded() {
                        actionBar.background = TopicBackgroundDrawable(ivBg)
                    }

                } )
                .into(ivBg)
        actionBar.title = tag.content

        tvContent.text = tag.content

        tvDescription.text = tag.description

        tvSubscribersDescription.text = tag.statsText

        // The helper is created only once, so later tags update the header but keep the first
        // helper. Its callback resets the refresh indicator.
        if (shareHelper == null) {
            shareHelper = CollapseHelper(this, tag) {
                layNestedRefresh.resetRefresh()
            }.apply { attach(layNestedRefresh, activity().supportFragmentManager) }
        }
        hashTagHeaderRvPresenter.bind(tag)
        // Each post starts with the tag content plus a trailing space. Its topic is read when the
        // subscriber runs, so a reference topic fetched later is still used.
        com.b.a.b.b.c(fabCreateOriginalPost).subscribe {
            PostCreator.create(activity(), SendingOriginalPost().apply {
                content = "${tag.content} "
                topic = this@HashTagActivity.topic
            })
        }
    }
}
