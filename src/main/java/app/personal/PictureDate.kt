/*
 * Reads the month and year of a picture's creation time through a calendar from DateUtils2.
 */
package app.personal

import app.util.DateUtils2
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture
import java.util.Calendar

fun PersonalGalleryPicture.monthOf(): Int {
    val calendar = DateUtils2.newCalendar()
    calendar.timeInMillis = createdAt.millis
    // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
    return calendar.get(Calendar.MONTH) + 1
}

fun PersonalGalleryPicture.yearOf(): Int {
    val calendar = DateUtils2.newCalendar()
    calendar.timeInMillis = createdAt.millis
    return calendar.get(Calendar.YEAR)
}
