/*
 * Fills the calendar card's views from a CalendarCard and styles them. The constructor binds every
 * annotated view against the given itemView, so the view fields are ready once construction ends.
 * bind writes the date line, day number, fortune, featured text, optional attribution, a two-line
 * greeting and the signed-in user's avatar. applyTheme only sets backgrounds and text colors, so
 * its effect does not depend on whether it runs before or after bind.
 */
package com.weltatix.jike.business.main.explore.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import app.util.DateUtils2
import com.weltatix.jike.data.server.meta.explore.CalendarCard
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.ktx.common.getColorCompat
import io.belvinor.android.sdk.ktx.view.visibleIf
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.weltatix.jike.widget.view.ViewStyler

import java.util.Calendar
import java.util.Locale

class CalendarCardPresenter(itemView: View) {
    @BindView
    lateinit var layCalendarTop: View
    @BindView
    lateinit var layCalendarBottom: View
    @BindView
    lateinit var tvDate: TextView
    @BindView
    lateinit var tvDay: TextView
    @BindView
    lateinit var tvFortune: TextView
    @BindView
    lateinit var tvWord: TextView
    @BindView
    lateinit var tvVia: TextView
    @BindView
    lateinit var ivAvatar: ImageView
    @BindView
    lateinit var tvGreeting: TextView

    private val context = itemView.context

    init {
        // This runs in init so that every lateinit view is assigned before bind or applyTheme can
        // read it.
        ButterKnife.bind(this, itemView)
    }

    fun bind(item: CalendarCard) {
        val calendar = DateUtils2.parseCalendar(item.date, "yyyy-MM-dd")
        // When parseCalendar returns null, tvDate and tvDay are not written, so a reused view
        // keeps the previous card's date.
        if (calendar != null) {
            val year = calendar[Calendar.YEAR].toString()
            // The month name uses English and the weekday uses Chinese. For "2019-03-05", year is
            // "2019", month is "Mar" and day is the zero-padded "05".
            val month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH)
            val dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA)
            val day = DateUtils2.format(calendar.timeInMillis, "dd")
            tvDate.text = "$year $month $dayOfWeek"
            tvDay.text = day
        }
        tvFortune.text = item.fortune
        tvWord.text = item.featuredContent.text
        // The attribution text is only written through visibleIf's result, which depends on the
        // author being non-empty.
        tvVia.visibleIf { !item.featuredContent.author.isNullOrEmpty() }?.apply {
            text = "via ${item.featuredContent.author}"
        }
        val sequence: CharSequence = "\n"
        // The two greeting lines are joined with a newline. A logged-out user gets a fixed login
        // prompt as the second line instead of greetings.secondLine.
        tvGreeting.text = TextUtils.join(sequence, arrayOf(item.greetings.firstLine, if (AccountManager.getInstance().isLoggedIn()) item.greetings.secondLine else "登录即刻社区后可更换头像哦～").asList())

        val user = AccountManager.getInstance().user
        // The avatar comes from the current account, not from the card.
        AvatarLoader.load(user, ivAvatar, AvatarOptions())
    }

    fun applyTheme() {
        ViewStyler.background(R.color.yellow).cornerRadius(15f).elevation(3).applyTo(layCalendarTop)
        ViewStyler.background(R.color.white).cornerRadius(15f).elevation(12).applyTo(layCalendarBottom)
        val textColor = context.getColorCompat(R.color.text_dark_gray)
        tvDate.setTextColor(textColor)
        tvDay.setTextColor(textColor)
        tvFortune.setTextColor(textColor)
        tvWord.setTextColor(textColor)
        tvGreeting.setTextColor(textColor)
        layCalendarBottom.setBackgroundColor(context.getColorCompat(R.color.white))
    }
}
