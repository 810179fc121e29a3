/*
 * Shows a text-only message and its formatted time in the left stats area, with a text size chosen
 * by content length.
 */
package app.feed.refer

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import app.util.StringResUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import ui.binding.ProfileBinding2

class PlainContentHolder(binding: ProfileBinding2) : UgcCardHolder(binding) {

    private val container = binding.statsLeft.root
    private val contentText = binding.statsLeft.firstText
    private val timeText = binding.statsLeft.secondText

    fun bindPlain(ugcMessage: UgcMessage) {
        container.visibility = View.VISIBLE
        val content = ugcMessage.content
        // 0 to 45 characters use the multi_linear size and 46 to 280 the multi size. Longer text,
        // for example 300 characters, also narrows the tab bar padding and moves the avatar
        // through adjustLayout, and it darkens the text.
        val contentSize = when (content.length) {
            in 0..45 -> R.dimen.text_profile_content_multi_linear
            in 46..280 -> R.dimen.text_profile_content_multi
            else -> {
                adjustLayout()
                contentText.setTextColor(Color.parseColor("#1f1f1f"))
                R.dimen.text_profile_content_single
            }
        }
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringResUtils.getColorById(contentSize).toFloat())
        contentText.text = content
        timeText.text = formatTime(ugcMessage.createdAt.millis)
    }
}
