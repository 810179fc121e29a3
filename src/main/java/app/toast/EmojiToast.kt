/*
 * Shows a single emoji as a short system toast through ToastCompat, using a 20sp text view tinted
 * with the theme's primary colour. Delayed calls post to a main-looper handler, so they may come
 * from any thread and show after 500 ms by default.
 */
package app.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.theme.themeColor
import com.weltatix.jike.library.widget.R

object EmojiToast {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun createEmojiView(context: Context, emoji: CharSequence): View {
        val textView = AppCompatTextView(context)
        textView.textSize = 20f
        textView.text = emoji
        textView.setTextColor(context.themeColor(R.color.tint_primary))
        return textView
    }

    fun showEmoji(context: Context, emoji: CharSequence) {
        ToastCompat.showView(context, createEmojiView(context, emoji))
    }

    fun showEmojiDelayed(context: Context, emoji: CharSequence, delay: Long = 500) {
        mainHandler.postDelayed({ showEmoji(context, emoji) }, delay)
    }

    fun showSmile(context: Context) {
        showEmojiDelayed(context, "\uD83D\uDE0F")
    }
}
