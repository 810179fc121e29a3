/*
 * Extension helpers that compare a User with the signed-in account, plus icon tinting that depends
 * on the theme.
 */
package xmas

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.account2.AccountHelper
import app.theme.getColor
import app.theme.getDrawableOrThrow
import app.util.ContextUtils
import app.util.DrawableUtils
import app.util.StringResUtils
import com.weltatix.jike.library.data.server.meta.user.User

fun User.isSelf(): Boolean {
    return AccountHelper.instance.isMe(this)
}

fun User.getDisplayName(): String {
    // The signed-in user gets a fixed string resource; anyone else gets thirdPerson().
    return if (AccountHelper.instance.isMe(this)) StringResUtils.getStringById(2131886443) else thirdPerson()
}

fun createIconDrawable(context: Context, @DrawableRes icon: Int, @ColorRes color: Int): Drawable {
    val drawable = getDrawableOrThrow(context, icon)
    val colored = DrawableUtils.tintDrawable(drawable, getColor(context, color))!!
    // Tinting applies only in light mode, and dark mode gets the untinted drawable; a null tint
    // result throws.
    return if (!ContextUtils.isDarkMode(context)) colored else drawable
}
