/*
 * Shows one question and its paged answers. parseIntent supplies the question id, initView fetches
 * the question, and bindQuestion then sets up the header and sort presenters, reloads the answer
 * list and builds the options menu. The answer list pages through RxAnswer.list using the sort
 * chosen in AnswerOrderPresenter. The question field is shared by the repost, share, menu and
 * action-button handlers, so they do nothing until the fetch returns. While the activity is
 * registered on the event bus, an AnswerCreatedEvent fetches the question again and refreshes the
 * list and the button.
 */
package com.weltatix.jike.business.question.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.event.MessageRemovedEvent
import com.weltatix.jike.business.feed.ui.card.menu.FeedCardMenuHelper
import com.weltatix.jike.business.feed.ui.card.post.viewholder.PostCardViewHolder
import com.weltatix.jike.business.question.event.AnswerCreatedEvent
import com.weltatix.jike.business.question.ui.presenter.AnswerOrderPresenter
import com.weltatix.jike.business.question.ui.presenter.QuestionDetailHeaderPresenter
import com.weltatix.jike.data.neo.server.meta.type.message.Answer
import com.weltatix.jike.data.neo.server.meta.type.message.Question
import com.weltatix.jike.data.neo.server.response.questionanswer.AnswerListResponse
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.model.api.QuestionApi
import com.weltatix.jike.model.api.RxAnswer
import com.weltatix.jike.track.Sa
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.adapter.RecyclerAdapter
import com.weltatix.jike.util.RxLifecycle
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.widget.LinearLayoutManagerWithLastChildMatchStyle
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import com.weltatix.jike.widget.effect.AlphaAnimationListener
import com.weltatix.jike.widget.effect.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler
import org.greenrobot.eventbus.Subscribe

class QuestionDetailActivity : RgGenericActivity<Answer>() {

    /**
     * Set by parseIntent, which returns true only when it is non-empty; the later !! uses in
     * initView and onEvent rely on that.
     */
    private var questionId: String? = null
    private var refTopicId: String? = null
    /**
     * Null until getQuestion returns, and every click and menu handler guards with ?.let, so taps
     * made before the load do nothing.
     */
    private var question: Question? = null
    /**
     * Assigned in initView after setupRecyclerView. requestData reads currentSort() from it, so
     * list loads must come after that assignment.
     */
    private lateinit var orderPresenter: AnswerOrderPresenter
    /**
     * Built lazily on first access, which is the tvOrder lookup in initView.
     */
    private val headerPresenter by lazy { QuestionDetailHeaderPresenter(activity()) }

    @BindView
    lateinit var tvQuestionAction: TextView
    @BindView
    lateinit var layRefresh: PullRefreshLayout<*>
    @BindView
    lateinit var layContainer: ViewGroup
    @BindView
    lateinit var layShare: View
    @BindView
    lateinit var layRepost: View

    private var menu: Menu? = null
    /**
     * When true, bindQuestion opens the repost screen as soon as the question has loaded.
     */
    private var openRepostOnLoad = false

    override fun parseIntent(intent: Intent): Boolean {
        questionId = Navigator.getQuestionId(intent)
        openRepostOnLoad = Navigator.isOpenRepost(intent)
        refTopicId = intent.getStringExtra("ref_topic_id")
        return !questionId.isNullOrEmpty()
    }

    override fun getLayoutId() = R.layout.activity_question_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the AnswerCreatedEvent subscriber is only
        // live between the two.
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun initView() {
        super.initView()
        setupRecyclerView()

        // Needs mRecyclerView and mAdapter, which is why setupRecyclerView runs first; the
        // header's tvOrder serves as the sort control.
        orderPresenter = AnswerOrderPresenter(mRecyclerView, mAdapter, headerPresenter.tvOrder).apply {
            setupView(headerPresenter.tvOrder, false)
        }

        TrackingHelper.addListener(tvQuestionAction, AlphaAnimationListener())
        TrackingHelper.addListener(layShare, AlphaAnimationListener())
        TrackingHelper.addListener(layRepost, AlphaAnimationListener())

        // Repost is tracked as "repost_content"; share below sends no tracking event.
        RxView.clicks(layRepost).subscribe {
            question?.let {
                Navigator.repost(activity(), it)
                Sa.track(it, "repost_content")
            }
        }
        RxView.clicks(layShare).subscribe {
            question?.let {
                Navigator.share(activity(), it)
            }
        }

        // The fetch is tied to the activity lifecycle, and its result goes to bindQuestion.
        RxLifecycle.bind(QuestionApi.getQuestion(questionId!!, refTopicId), activity())
                .subscribe { bindQuestion(it) }
    }

    private fun setupRecyclerView() {
        mRecyclerView = object : LoadMoreKeyRecyclerView<Answer, AnswerListResponse>(activity()) {

            override fun createLayoutManager(): RecyclerView.LayoutManager {
                // createAdapter reads mAdapter when it is called rather than when it is built, so
                // the assignment further down in this method is what it returns.
                return object : LinearLayoutManagerWithLastChildMatchStyle(context, true) {
                    override fun createAdapter(): RecyclerAdapter<*, *> {
                        return this@QuestionDetailActivity.mAdapter
                    }
                }
            }

            override fun requestData(loadMoreKey: Any?): io.reactivex.v<AnswerListResponse> {
                // Each page uses the sort that is current at request time. The lambda given to b
                // sets question on every answer in response.data; if the question has not loaded
                // yet, they get null.
                return RxAnswer.list(questionId, orderPresenter.currentSort().paramValue, refTopicId, loadMoreKey)
                        .b { response -> response.data.forEach { it.question = question } }
            }
        }

        mAdapter = object : AnswerAdapter() {
            override fun updateCommentsTitle() {
                // The comments title shows only while the adapter holds at least one item.
                headerPresenter.setCommentsTitleVisible(!this@QuestionDetailActivity.mAdapter.isEmpty())
            }

            override fun onEvent(event: MessageRemovedEvent) {
                super.onEvent(event)
                // Any MessageRemovedEvent the adapter receives puts the button back in its "add
                // answer" style, whatever the answered state was.
                updateActionButton(false)
                headerPresenter.setCommentsTitleVisible(!this@QuestionDetailActivity.mAdapter.isEmpty())
            }
        }

        mRecyclerView.adapter = mAdapter
        // Lets pull-to-refresh drive this list.
        layRefresh.setRecyclerView(mRecyclerView)
    }

    private fun bindQuestion(question: Question) {
        question.setPageName(currentPageName(), pvId)
        // Stored before the reload below, so requestData stamps the answers with this question.
        this.question = question

        // The question counts as answered when userAnswerId is non-null and non-empty.
        updateActionButton(!question.userAnswerId.isNullOrEmpty())

        // Each card holder is a PostCardViewHolder built on the header presenter's root view.
        mAdapter.setCardFactory { PostCardViewHolder(headerPresenter.rootView, mAdapter) }
        headerPresenter.bind(question)

        orderPresenter.refresh()

        mRecyclerView.reload()
        // The menu can be created before or after the question loads, so both paths call
        // refreshOptionsMenu; whichever runs second finds both set.
        refreshOptionsMenu()

        if (openRepostOnLoad) {
            Navigator.repost(this, question)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        refreshOptionsMenu()
        return true
    }

    private fun refreshOptionsMenu() {
        question?.run {
            // menu may still be null here; canShowMenu receives it as is.
            if (FeedCardMenuHelper.canShowMenu(menu, this)) {
                menu?.also {
                    FeedCardMenuHelper.initMenu(it)
                    onMenuReady(it)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // True only when a question is loaded and the helper handles the item; otherwise the
        // default handling runs.
        if (question?.let { FeedCardMenuHelper.onItemSelected(this, item, it) } == true) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onInitialized() {
        super.onInitialized()
        ViewUtils.setupContainer(layContainer)
    }

    private fun updateActionButton(hasDone: Boolean) {
        // The labels read "View my answer" and "Add answer".
        tvQuestionAction.text = if (hasDone) "查看我的回答" else "添加回答"

        if (hasDone) {
            ViewStyler.outline(R.color.jike_divider_gray).radius(8f).applyTo(tvQuestionAction)
            tvQuestionAction.setTextColor(activity().getColorCompat(R.color.jike_text_medium_gray))
        } else {
            ViewStyler.solid(R.color.jike_blue).radius(8f).applyTo(tvQuestionAction)
            tvQuestionAction.setTextColor(activity().getColorCompat(R.color.white))
        }

        // hasDone is fixed by this call: true opens the answer at userAnswerId, false opens the
        // answer editor for the question.
        RxView.clicks(tvQuestionAction).subscribe {
            question?.let {
                if (hasDone) {
                    Navigator.openAnswer(activity(), it.userAnswerId)
                } else {
                    Navigator.openAnswerEditor(activity(), it)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: AnswerCreatedEvent) {
        // The question is fetched again so that userAnswerId points to the new answer before the
        // list reloads and the button follows the fetched answered state.
        RxLifecycle.bind(QuestionApi.getQuestion(questionId!!, refTopicId), activity())
                .subscribe {
                    this.question = it
                    refreshData()
                    updateActionButton(!it.userAnswerId.isNullOrEmpty())
                }
    }

    override fun getTrackParams(): Map<String, Any> {
        // Page tracking carries the question id under "extra_id".
        return Sa.extractParams("extra_id", questionId)
    }

    override fun getPageName() = "QUESTION_DETAIL"
}
