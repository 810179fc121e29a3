/*
 * Builds a mini-program share card for a question. bindContent fills the answer count, title comes
 * straight from the question, and actions holds one deferred step that loads a fixed illustration
 * into the card. The step receives a callback and calls it once the image request listener fires,
 * so the caller knows the card is ready.
 */
package com.weltatix.jike.business.sso.share.wmp.post

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.sso.share.wmp.IllustrationRequestListener
import com.weltatix.jike.business.sso.share.wmp.WmpShareCard
import com.weltatix.jike.data.server.meta.type.message.Question
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.GlobalImages

class QuestionShare(private val question: Question) : WmpShareCard(question, R.layout.layout_wmp_card_question) {

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView
    @BindView(R.id.iv_illustration)
    lateinit var ivIllustration: ImageView

    @SuppressLint("SetTextI18n")
    override fun bindContent() {
        // For example, an answerCount of 12 produces "12个回答".
        tvContent.text = "${question.answerCount}个回答"
    }

    override val title: String
        get() = question.title

    /**
     * Each action takes a completion callback; this list holds exactly one, which finishes when
     * the illustration request reports back.
     */
    override val actions: List<(() -> Unit) -> Unit>
        get() = listOf({ callback ->
            GlideRequests.with(ivIllustration.context)
                    .asBitmap()
                    .load(GlobalImages.imageUrl("illustration_wechatapp_question"))
                    .listener(IllustrationRequestListener { callback() })
                    .dontAnimate()
                    .into(ivIllustration)
        })
}
