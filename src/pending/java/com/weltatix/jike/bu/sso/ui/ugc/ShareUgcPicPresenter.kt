/*
 * Shows the picture block of a UgcMessage, which applies only to an OriginalPost that has pictures
 * and neither a video nor an audio link. When shown, it passes the pictures out through callback,
 * then fills the text, the time and the POI margins and leaves picShown true. Otherwise no view is
 * touched and picShown is false.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.widget.view.CropImageView
import io.belvinor.android.sdk.ktx.content.dpToPx

class ShareUgcPicPresenter(activity: RgGenericActivity<*>) : BasePresenter(activity) {

    var picShown = false
        private set

    @BindView(R.id.ivPicContentPic)
    lateinit var ivPicContentPic: CropImageView
    @BindView(R.id.layPicContainer)
    lateinit var layPicContainer: View
    @BindView(R.id.layPoi)
    lateinit var layPoi: View
    @BindView(R.id.tvPicContentContent)
    lateinit var tvPicContentContent: TextView
    @BindView(R.id.tvPicContentTime)
    lateinit var tvPicContentTime: TextView

    var callback: ((List<Picture>, String?) -> Unit)? = null

    fun bind(ugcMessage: UgcMessage) {
        // This is recomputed on each bind, so a later message without pictures resets it to false.
        picShown = (ugcMessage as? OriginalPost)?.hasPic() == true && !ugcMessage.hasVideo() && !ugcMessage.hasAudioLink()
        if (picShown) {
            bindPics(ugcMessage)

            layPicContainer.visibility = View.VISIBLE
            val content = if (ugcMessage.hasContent()) {
                ugcMessage.content
            } else {
                "分享图片"
            }
            tvPicContentContent.apply {
                // The threshold uses the raw content: text over 280 characters gets the smaller
                // font, while the share-picture fallback label never does.
                if (ugcMessage.content.length > 280) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dimenPx(R.dimen.font_honor).toFloat())
                }
                text = content
            }
            tvPicContentTime.text = formatTime(ugcMessage.createdAt.millis)
            val tp = (layPoi.layoutParams as ViewGroup.MarginLayoutParams)
            tp.topMargin = dpToPx(layPoi.context, 20f)
            tp.bottomMargin = dpToPx(layPoi.context, -30f)
            layPoi.requestLayout()
        }
    }

    private fun bindPics(ugcMessage: UgcMessage) {
        ivPicContentPic.visibility = View.VISIBLE
        // A fresh list is filled with the message's pictures, or left empty when hasPic() is
        // false, and handed to callback with a null cover URL.
        val pictures = java.util.ArrayList<Picture>().also {
            if (ugcMessage.hasPic()) {
                it.addAll(ugcMessage.pictures)
            }
        }

        callback?.invoke(pictures, null)

        ivPicContentPic.requestLayout()
    }
}
