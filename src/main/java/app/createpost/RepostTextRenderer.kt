/*
 * Fills an EditText with a repost's raw content. When the repost has pictures, the content is
 * prefixed by a label made of a tinted arrow and fixed text. The label is a RepostLabelDrawable in
 * a DrawableImageSpan over one space, and hasImageSpan checks the field's current text for such a
 * span.
 */
package app.createpost

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.EditText
import app.theme.dipToPx
import app.theme.getColor
import app.theme.spToPx
import app.util.DrawableUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Repost

class RepostTextRenderer(private val tv: EditText) {

    fun setRepost(repost: Repost) {
        val c = tv.context
        val arrowDrawable = DrawableUtils.getTintedDrawable(c, R.drawable.ic_direction, getColor(c, R.color.rg_red_40))
        val drawable = RepostLabelDrawable(arrowDrawable, c.dipToPx(16), viewPictureLabel, getColor(c, R.color.gray_85), c.spToPx(16).toFloat())
        // The span covers only this one space, so the label takes that single character's place in
        // the text.
        val imgStr = SpannableString(" ")
        imgStr.setSpan(DrawableImageSpan(drawable), 0, imgStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder = SpannableStringBuilder()
        if (repost.hasPic()) {
            builder.append(imgStr)
        }
        builder.append(repost.rawContent)

        tv.setText(builder)
    }

    fun hasImageSpan(): Boolean {
        val text = tv.text
        return text.getSpans(0, text.length, DrawableImageSpan::class.java).isNotEmpty()
    }

    companion object {
        private const val viewPictureLabel = " 查看图片 "
    }
}
