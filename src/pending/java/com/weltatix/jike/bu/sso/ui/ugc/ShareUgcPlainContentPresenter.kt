/*
 * Shows a message's text on its own and picks a font size by text length; the time goes below it.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.ui.activity.RgGenericActivity
import io.belvinor.android.sdk.ktx.content.colorOf

class ShareUgcPlainContentPresenter(activity: RgGenericActivity<*>) : BasePresenter(activity) {

    @BindView(R.id.layPlainContent)
    lateinit var layPlainContent: View
    @BindView(R.id.tvPlainContent)
    lateinit var tvPlainContent: TextView
    @BindView(R.id.tvPlainTime)
    lateinit var tvPlainTime: TextView
    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: View
    @BindView(R.id.layContentContainer)
    lateinit var layContentContainer: View

    fun bind(ugcMessage: UgcMessage) {
        layPlainContent.visibility = View.VISIBLE

        val content = ugcMessage.content
        // The ranges overlap at 45 and the first match wins. Length 0 to 45 uses font_plus, 46 to
        // 280 uses font_standard, and 281 and up gets the long-text style, grey text and
        // font_honor.
        val prop = when (content.length) {
            in 0..45 -> R.dimen.font_plus
            in 45..280 -> R.dimen.font_standard
            else -> {
                applyLongTextStyle()
                tvPlainContent.setTextColor(colorOf(activity, R.color.color_gray2))
                R.dimen.font_honor
            }
        }
        // The size is applied with COMPLEX_UNIT_PX, so the value from dimenPx is taken as raw
        // pixels and not scaled again as sp.
        val textSize = DimenUtils.dimenPx(prop)
        tvPlainContent.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            text = content
        }

        tvPlainTime.text = formatTime(ugcMessage.createdAt.millis)
    }

}
