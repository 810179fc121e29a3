/*
 * Builds clickable trailing icons for a user's name and appends them after text. Each icon becomes
 * a PictureSpan loaded from its themed image URL. Tapping the icon opens the icon's url and sends
 * a personal_icon_click track event. appendTrailingIcons adds one icon per entry in the user's
 * list, in list order.
 */
package app.ui.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import app.page.TrackBuilder
import app.rxlifecycle.themedPicUrl
import com.weltatix.jike.library.data.server.meta.user.TrailingIcon
import com.weltatix.jike.library.data.server.meta.user.User
import route.navigateTo
import text.span.PictureSpan

fun createTrailingIconSpan(textView: TextView, trailingIcon: TrailingIcon): PictureSpan {
    val imageUrl = trailingIcon.picture.themedPicUrl(textView.context)
    return PictureSpan.create(textView, imageUrl, trailingIcon.picture.ratio, 1.2f) {
        it.context.navigateTo(trailingIcon.url)
        TrackBuilder.fromView(textView).clickEvent("personal_icon_click")
                .contentInfo { url = trailingIcon.url }
                .track()
    }
}

/**
 * Appends a space and a U+FEFF character. With a starting length of 5, the picture span covers 5
 * to 7 and its placeholder covers only 6 to 7.
 */
private fun SpannableStringBuilder.appendTrailingIcon(view: TextView, trailingIcon: TrailingIcon): SpannableStringBuilder {
    val span = createTrailingIconSpan(view, trailingIcon)
    val start = this.length
    this.append(" ")
    val placeholder = span.placeholder
    val placeholderStart = this.length
    // zero-width character that carries the placeholder span
    this.append("\ufeff")
    this.setSpan(placeholder, placeholderStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    this.setSpan(span, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * An empty icon list leaves the builder unchanged; the same builder is returned for chaining.
 */
fun SpannableStringBuilder.appendTrailingIcons(textView: TextView, user: User): SpannableStringBuilder {
    user.trailingIcons.forEach {
        appendTrailingIcon(textView, it)
    }
    return this
}
