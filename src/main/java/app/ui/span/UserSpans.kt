/*
 * Makes a user's screen name a coloured, clickable span that opens that user's profile when
 * tapped.
 */
package app.ui.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorInt
import app.follow.ui.openUserProfile
import com.weltatix.jike.library.data.server.meta.user.User
import text.span.ColorClickSpan

fun createUserSpan(user: User, @ColorInt color: Int) = ColorClickSpan {
    it.color = color
    it.clickBlock = { view ->
        view.context.openUserProfile(user)
    }
}

/**
 * The span covers exactly the appended screen name; being exclusive at its end, text appended
 * afterwards is not coloured or clickable.
 */
fun SpannableStringBuilder.appendUserName(user: User, @ColorInt color: Int): SpannableStringBuilder {
    val span = createUserSpan(user, color)
    val start = this.length
    this.append(user.screenName())
    this.setSpan(span, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
