/*
 * Fills the answer section of the share card, but only when the bound message is an Answer; for
 * any other UgcMessage subtype the method leaves these views untouched. The activity creates this
 * presenter in its initViews and calls bindMessage after the header and question presenters,
 * passing the same message to each. The answer picture and the answer text are filled here.
 */
package com.weltatix.jike.business.sso.ui.ugc

import com.weltatix.jike.R
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.ktx.common.getColorCompat
import io.belvinor.android.sdk.ktx.view.showIf
import io.belvinor.android.sdk.ktx.view.visibleIf
import com.weltatix.jike.data.neo.server.meta.type.message.Answer
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

class ShareAnswerPresenter(activity: RgGenericActivity<*>) : BaseSharePresenter(activity) {

    @BindView(R.id.lay_share_answer)
    lateinit var layShareAnswer: View
    @BindView(R.id.iv_answer_pic)
    lateinit var ivAnswerPic: ImageView
    @BindView(R.id.tv_answer_content)
    lateinit var tvAnswerContent: TextView

    override fun bindMessage(ugcMessage: UgcMessage) {
        if (ugcMessage is Answer) {
            layShareAnswer.showIf {
                true
            }
            reuseOrClearContent()
            // The picture request runs only when visibleIf hands back the view; first() throws on
            // an empty list, so this relies on hasPic() being true only when pictures has entries.
            ivAnswerPic
                    .visibleIf { ugcMessage.hasPic() }
                    ?.let {
                        GlideApp.with(activity)
                                .load(ugcMessage.pictures.first().picUrl)
                                .centerCrop()
                                .transform(CropTransformation(8))
                                .into(it)
                    }
            tvAnswerContent.setTextColor(activity.getColorCompat(R.color.text_very_dark_gray))
            tvAnswerContent.text = ugcMessage.richtextContent.simplifyContent
        }
    }
}
