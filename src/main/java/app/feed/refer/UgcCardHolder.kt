/*
 * Base class for the card holders. It shares the profile binding and two helpers: a layout squeeze
 * used for long text, and the post date formatter.
 */
package app.feed.refer

import app.theme.dipFloatToPx
import app.util.DateUtils2
import java.util.Calendar
import ui.binding.ProfileBinding2
import view.updateMargin

abstract class UgcCardHolder(private val binding: ProfileBinding2) {

    fun adjustLayout() {
        //收缩tab bar左右padding,此处padding为10dp
        binding.tabsBar.let {
            it.setPadding(dipFloatToPx(it.context, 10f).toInt(), it.paddingTop, dipFloatToPx(it.context, 10f).toInt(), it.paddingBottom)
        }

        //右移撑场头像,此处margin为37dp
        binding.avatar.updateMargin(dipFloatToPx(binding.root.context, 37f).toInt())
    }

    fun formatTime(time: Long): String {
        // Zero or negative times give an empty label.
        if (time <= 0) {
            return ""
        }
        //动态发布年月日处理
        val targetCalendar = DateUtils2.newCalendar()
        val today = DateUtils2.newCalendar()
        targetCalendar.timeInMillis = time
        val sameField = { field: Int -> targetCalendar.get(field) == today.get(field) }
        // Only the year is compared: a time in the current year prints month/day, and a time in
        // any other year puts the year in front.
        return DateUtils2.formatWithPattern(time, if (!sameField(Calendar.YEAR)) "yyyy/MM/dd" else "MM/dd")
    }
}
