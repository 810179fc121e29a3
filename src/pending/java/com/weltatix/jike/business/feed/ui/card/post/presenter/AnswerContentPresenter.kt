/*
 * Binds an answer into a post card, showing its content, up to three pictures in detail mode, and
 * the question reference outside detail mode. The constructor binds the views and sets up the
 * detail button and margins once for the chosen mode, so bindAnswer only swaps data. The answer
 * field that bindAnswer stores is read later by the content binder lambda, the detail button and
 * trackExposure. Answer actions go through an AnswerActionPresenter whose onAnswer also reports to
 * onActionDataChange.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.post.viewholder.PostCardViewHolder
import com.weltatix.jike.business.question.ui.presenter.AnswerActionPresenter
import com.weltatix.jike.business.question.ui.widget.FlowPictureLayout
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.client.ability.CollapsibleSource
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.viewIf
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.refer.MessageReferLayout

class AnswerContentPresenter constructor(vh: PostCardViewHolder, private val showDetailButton: Boolean, private val detailMode: Boolean, onActionDataChange: (Answer) -> Unit) {
    private val viewHolder = vh
    @BindView
    lateinit var layPicture: FlowPictureLayout
    @BindView
    lateinit var tvViewDetailAnswer: View
    @BindView
    lateinit var divider: View
    @BindView
    lateinit var layMsgRefer: MessageReferLayout
    @BindView
    lateinit var ctvContent: CollapseTextView

    private val questionPresenter: AnswerActionPresenter
    init {
        // This must run first, because every lateinit view below is filled from itemView here.
        ButterKnife.bind(this, viewHolder.itemView)
        questionPresenter = object : AnswerActionPresenter(ActivityUtil.activity(vh.itemView.context)) {
            override fun onAnswer(answer: Answer) {
                super.onAnswer(answer)
                onActionDataChange(answer)
            }
        }
        // The lambda reads the answer field at call time, so it returns null until bindAnswer has
        // run.
        AnswerContentBinder.bind(ctvContent) {
            answer
        }

        // This block only runs when showDetailButton is set. Its click opens the answer by id and
        // does nothing if no answer is bound yet.
        tvViewDetailAnswer.viewIf {
            showDetailButton
        }?.apply {
            ctvContent.collapse()
            val layoutParams = ctvContent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            ctvContent.layoutParams = layoutParams
            b.c(tvViewDetailAnswer).e {
               answer?.run {
                   Navigator.openAnswer(tvViewDetailAnswer.context, id)
               }
            }
        }
        layMsgRefer.visibleIf {
            !detailMode
        }
        ctvContent.expand()
        //在详情中，答案内容超过6行再折叠
        if (detailMode) {
            divider.visibility = View.VISIBLE
            // Picture taps are forwarded to the card itself, so a picture click acts like a click
            // on the whole item.
            layPicture.setOnClickPic {
                viewHolder.itemView.performClick()
            }
            ctvContent.setTextSize(ResourceUtils.getDimen(R.dimen.text_16))
            ctvContent.setCollapseLines(6,3)
            var params = ctvContent.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = ResourceUtils.getDimen(R.dimen.jike_list_common_margin)
            ctvContent.layoutParams = params
        }
    }
    /**
     * Outside detail mode the answer is wrapped in a CachedAnswer, and this field keeps the last
     * wrapper for reuse.
     */
    private var answerWrapper : CachedAnswer? = null
    private var answer : Answer? = null
    fun bindAnswer(answer: Answer) {
        this.answer = answer
        if (!detailMode) {
            layMsgRefer.setData(answer.question, answer.question.isDeleted)
        }

        val hasContent = answer.hasContent()
        val hasPic = answer.hasPic()
        //显示内容或图片区域
        ctvContent.viewIf {
            hasContent || hasPic
        }?.apply {
            if (detailMode) {
                //在详情中显示图片
                layPicture.viewIf {
                    hasPic
                }?.apply {
                    // Only the first three pictures are shown, each as its preferred middle-size
                    // URL.
                    layPicture.setData(answer.pictures.asSequence().map { it.preferMiddleUrl() }.take(3).toMutableList())
                }
            }
            // An answer equal to the wrapped one reuses the same CachedAnswer, so repeated binds
            // of the same data keep one wrapper. A different answer replaces it.
            val actionData: CollapsibleSource = if (detailMode) {
                answer
            } else {
                answerWrapper?.let {
                    if (it.data == answer) {
                        it
                    } else {
                        CachedAnswer(answer).also {
                            answerWrapper = it
                        }
                    }
                } ?: CachedAnswer(answer).also {
                    answerWrapper = it
                }
            }
            ctvContent.bind(viewHolder.itemView, actionData)
        }
    }

    fun trackExposure(rect: Rect) {
        // This does nothing until an answer has been bound.
        answer?.run {
            questionPresenter.trackExposure(rect,this)
        }
    }
}
