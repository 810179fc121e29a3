/*
 * Shows a single answer: a list rendered from the answer with a header on top, an action bar, and
 * a post-card view holder inflated into layContainer, which resetView hides. handleIntent reads
 * the answer id and the push flag. initView loads the answer through RxAnswer, and bindAnswer then
 * fills the header, the renderer, the action data and the card. The answer field is shared by the
 * action host, the vote popup and the EventBus handlers, which replace or update it as change,
 * comment-count and removal events arrive.
 */
package com.weltatix.jike.business.question.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.a.CommentCountChangedEvent
import com.weltatix.jike.b.Sa
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.feed.b.MessageRemovedEvent
import com.weltatix.jike.business.feed.ui.card.a.AnswerAbilityData
import com.weltatix.jike.business.feed.ui.card.a.BaseCardActionHost
import com.weltatix.jike.business.feed.ui.card.post.viewholder.PostCardViewHolder
import com.weltatix.jike.business.question.b.AnswerChangedEvent
import com.weltatix.jike.business.question.ui.presenter.AnswerDetailHeaderPresenter
import com.weltatix.jike.business.question.ui.presenter.AnswerDetailVotePresenter
import com.weltatix.jike.business.question.ui.richtext.render.AnswerRenderAdapter
import com.weltatix.jike.c.ViewUtils
import com.weltatix.jike.c.bindToLife
import com.weltatix.jike.core.scaffold.recyclerview.ListScrollable
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.neo.server.meta.type.message.Answer
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.RxAnswer
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.action.ActionLayoutPresenter
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import org.greenrobot.eventbus.Subscribe

class AnswerDetailActivity : RgGenericActivity<Answer>() {

    @BindView
    lateinit var answerRecyclerView: RecyclerView
    @BindView
    lateinit var layAction: ActionLayoutStub
    @BindView
    lateinit var layActionContainer: View
    @BindView
    lateinit var layContainer: View

    private val answerAdapter by lazy { AnswerRenderAdapter() }
    private val headerPresenter by lazy { AnswerDetailHeaderPresenter(answerRecyclerView) }
    private val votePresenter by lazy { AnswerDetailVotePresenter(activity()) }

    private var answerId: String? = null
    private var fromPush = false
    /**
     * Stays null until RxAnswer emits, so the action host and the event handlers check it before
     * use.
     */
    private var answer: Answer? = null
    private var feedViewHolder: PostCardViewHolder? = null

    override fun handleIntent(intent: Intent): Boolean {
        answerId = Navigator.getAnswerId(intent)
        fromPush = Navigator.isFromPush(intent)
        // TextUtils.isEmpty also covers a null id, so a missing id returns false.
        return !TextUtils.isEmpty(answerId)
    }

    override fun resetView() {
        super.resetView()
        ViewUtils.hide(layContainer)
    }

    override fun initView() {
        super.initView()

        answerRecyclerView.adapter = answerAdapter

        // The answer field is set only in this callback, so the host built below reads it through
        // the field on each call instead of capturing a value.
        RxAnswer.get(answerId)
                .bindToLife(activity())
                .subscribe { answer ->
                    this.answer = answer
                    this.answer?.let {
                        it.setPageName(pageCategory(), pageId())
                        bindAnswer(it)
                    }
                }

        // The card is inflated and set up once here. bindAnswer binds it to each loaded answer at
        // position 0.
        val view = ViewInflater.inflate(R.layout.list_item_answer, layContainer as ViewGroup)
        feedViewHolder = PostCardViewHolder(view, RecyclerHost.Default()).also {
            it.setup()
        }

        layAction.host = object : BaseCardActionHost(activity(), this) {
            override fun message(): Message? = answer()
            override fun answer() = answer
            override fun viewHolder(): BaseViewHolder<out Message>? = feedViewHolder

            // Does nothing until an answer has loaded.
            override fun showVote() {
                answer?.let {
                    votePresenter.show(ViewInflater.toGroup(layActionContainer), it)
                }
            }
        }
        ActionLayoutPresenter.bindTo(layAction)
    }

    private fun bindAnswer(answer: Answer) {
        headerPresenter.bind(answer)
        answerAdapter.setHeaderView(headerPresenter.rootView)
        answerAdapter.render(answer)

        layAction.data = AnswerAbilityData(answer)

        // With fromPush set, this opens the message through Navigator on every bind, that is, on
        // each emission from RxAnswer.
        if (fromPush) {
            Navigator.openMessage(this, answer)
        }
        feedViewHolder?.bind(answer, 0)
    }

    @Subscribe
    fun onEvent(event: AnswerChangedEvent) {
        // Matching is by id, so an event carrying a different instance of the same answer is
        // accepted and replaces the stored one.
        if (event.answer.id != answerId) {
            return
        }
        answer = event.answer
        layAction.data = AnswerAbilityData(event.answer)
    }

    @Subscribe
    fun onEvent(event: CommentCountChangedEvent) {
        // Events whose source is this activity are skipped. For any other source, the stored
        // instance is updated in place rather than replaced.
        if (event.source === this) {
            return
        }
        answer?.let {
            it.updateSelf(event.answer)
            layAction.data = AnswerAbilityData(it)
        }
    }

    @Subscribe
    fun onEvent(event: MessageRemovedEvent) {
        // This is an identity check: the page closes only when the removed message is the exact
        // instance held here, not merely one with the same id.
        if (event.message === answer) {
            finish()
        }
    }

    override fun onScrollToTop(listener: ListScrollable.ItemClickListener) {
        answerRecyclerView.d(0)
    }

    override fun pageParams(): MutableMap<String, Any?> {
        return Sa.extractParams("extra_id", answerId)
    }

    override fun pageName(): String {
        return "ANSWER_DETAIL"
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun layoutId(): Int {
        return R.layout.activity_answer_detail
    }

}
