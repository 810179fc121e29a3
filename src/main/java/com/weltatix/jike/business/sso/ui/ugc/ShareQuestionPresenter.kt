/*
 * Fills the question section of the share card for either a Question or an Answer, taking the
 * question from the answer in the second case. For a question it shows the body text and first
 * picture when present. For an answer it hides the body, sets the icon to 25dp and the title size
 * from text_18. Both cases set the QR block's top margin and its answer-count caption.
 */
package com.weltatix.jike.business.sso.ui.ugc

import com.weltatix.jike.R
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.neo.server.meta.type.message.Answer
import com.weltatix.jike.data.neo.server.meta.type.message.Question
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage
import com.weltatix.jike.glide.request.GlideApp
import io.belvinor.android.sdk.ktx.view.showIf
import io.belvinor.android.sdk.ktx.view.visibleIf
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import org.jetbrains.anko.dip

class ShareQuestionPresenter(activity: RgGenericActivity<*>) : BaseSharePresenter(activity) {

    @BindView(R.id.iv_question_icon)
    lateinit var ivQuestionIcon: View
    @BindView(R.id.tv_question_title)
    lateinit var tvQuestionTitle: TextView
    @BindView(R.id.lay_question_content)
    lateinit var layQuestionContent: View
    @BindView(R.id.iv_question_pic)
    lateinit var ivQuestionPic: ImageView
    @BindView(R.id.tv_question_content)
    lateinit var tvQuestionContent: TextView
    @BindView(R.id.lay_qr)
    lateinit var layQr: View
    @BindView(R.id.tv_qr_title)
    lateinit var tvQrTitle: TextView

    override fun bindMessage(ugcMessage: UgcMessage) {
        // Any UgcMessage that is neither a Question nor an Answer fails the cast here with a
        // ClassCastException.
        val question = (ugcMessage as? Question) ?: (ugcMessage as Answer).question
        val isAnswer = ugcMessage is Answer

        tvQuestionTitle.text = question.title
        // The body is shown only for a bare Question with content; an Answer never shows it, even
        // when its question has content.
        val showContent = question.hasContent() && !isAnswer
        if (layQuestionContent.visibleIf { showContent } != null) {
            tvQuestionContent.text = question.content
            ivQuestionPic
                    .visibleIf { question.hasPic() }
                    ?.let {
                        GlideApp.with(activity)
                                .asBitmap()
                                .load(question.pictures[0].picUrl)
                                .transform(CropTransformation(20))
                                .into(it)
                    }
        }

        if (isAnswer) {
            adjustIconSize()
        }
        // The margin is 65dp for an answer or for a question with content and 90dp otherwise; e.g.
        // a Question with no content gets 90dp. Despite its name, the parameter is also true for
        // such questions.
        setQrTopMargin(isAnswer || question.hasContent())
        tvQrTitle.showIf {
            true
        }
        // With answerCount 3 the caption reads 已有 3 条回答; the count is formatted in the default
        // locale.
        tvQrTitle.text = String.format("已有 %d 条回答", question.answerCount)
    }

    private fun adjustIconSize() {
        val layoutParams = ivQuestionIcon.layoutParams
        val size = ivQuestionIcon.context.dip(25F)
        layoutParams.height = size
        layoutParams.width = size

        // The value from getDimen is applied as pixels, so it is not scaled again as sp.
        tvQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_18).toFloat())
    }

    private fun setQrTopMargin(hasAnswer: Boolean) {
        // The cast throws if the parent of layQr gives it layout params without margins.
        val params = layQr.layoutParams as ViewGroup.MarginLayoutParams
        val rawDp = if (hasAnswer) 65F else 90F
        params.topMargin = layQr.context.dip(rawDp)
    }
}
