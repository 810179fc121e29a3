/*
 * Fills a question card with the referenced question and its topic tag. The views are bound from
 * the holder's item view in init. hideTopic is fixed at construction and decides both the tag's
 * visibility and whether bind sets topic data. The topic-click tracking uses vh.item() rather than
 * the stored question.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter

import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.tracking.Analytics
import com.weltatix.jike.business.feed.ui.card.post.viewholder.QuestionViewHolder
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout
import com.weltatix.jike.data.server.meta.type.message.Question
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.view.widget.refer.QuestionReferLayout

class QuestionContentPresenter(vh: QuestionViewHolder, private val hideTopic: Boolean) {
    @BindView(R.id.layQuestionRefer)
    lateinit var layQuestionRefer: QuestionReferLayout
    @BindView(R.id.layTopicTag)
    lateinit var layTopicTag: TopicTagLayout

    private var question: Question? = null

    init {
        ButterKnife.bind(this, vh.itemView)
        // This is set only once because hideTopic never changes after construction.
        layTopicTag.visibleIf { !hideTopic }
        layTopicTag.setClickCallback {
            Navigator.openTopic(layTopicTag.context, it)
            Analytics.track(vh.item(), "view_topic")
        }
    }

    fun bind(question: Question) {
        this.question = question
        // The deleted flag is passed separately, alongside the question itself.
        layQuestionRefer.bindQuestion(question, question.isDeleted)

        if (!hideTopic) {
            layTopicTag.setData(question.topic)
        }
    }
}
