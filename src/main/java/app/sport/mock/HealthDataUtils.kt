/*
 * Helpers that turn Huawei Health Kit tasks and data into the app's own values. Tasks are awaited
 * as suspending calls. A sample set becomes one calorie record per point. Dates become integer day
 * keys for the daily summation queries.
 */
package app.sport.mock

import com.huawei.hms.hihealth.data.Field
import com.huawei.hms.hihealth.data.SamplePoint
import com.huawei.hms.hihealth.data.SampleSet
import sport.DailySportData
import com.huawei.hmf.tasks.Task
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object HealthDataUtils {

    /**
     * The one scope list used for account sign-in, consent revocation and authorization requests.
     */
    val SCOPES = listOf("https://www.huawei.com/healthkit/calories.read")

    /**
     * Suspends until the task's success listener resumes with its value or its failure listener
     * resumes with the exception.
     */
    private suspend fun <T> awaitTask(task: Task<T>): T =
        suspendCoroutine { c ->
            task.addOnSuccessListener(c::resume)
            task.addOnFailureListener(c::resumeWithException)
        }

    fun toCalorieRecords(sampleSet: SampleSet): List<DailySportData> = sampleSet.toRecords()

    fun prettyToString(samplePoint: SamplePoint): String = samplePoint.formatPoint()

    suspend fun <T> awaitResult(task: Task<T>): T = awaitTask(task)

    fun toDayKey(date: Date): Int = date.dateToInt()

    private fun SamplePoint.calories() =
        getFieldValue(Field.FIELD_CALORIES_TOTAL).asDoubleValue().toFloat()

    /**
     * The current time is read once, so every point in the set is capped against the same instant.
     */
    private fun SampleSet.toRecords(): List<DailySportData> {
        val currentTimeMillis = System.currentTimeMillis()
        return samplePoints.map {
            // An end time later than now is cut down to now, so no record carries a future
            // timestamp.
            DailySportData(
                it.getEndTime(TimeUnit.MILLISECONDS).coerceAtMost(currentTimeMillis),
                it.calories(),
            )
        }
    }

    private fun SamplePoint.formatPoint(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return "" +
                "[${dateFormat.format(getStartTime(TimeUnit.MILLISECONDS))} ~ " +
                "${dateFormat.format(getEndTime(TimeUnit.MILLISECONDS))} " +
                "${calories()} calories]"
    }

    // Encodes the date as yyyyMMdd in a single int
    private fun Date.dateToInt(): Int {
        val calendar = Calendar.getInstance()
        calendar.time = this
        // Calendar months start at zero, hence the +1. Day and month each fill two decimal digits,
        // in the default time zone.
        return calendar[Calendar.YEAR] * 10000 + (calendar[Calendar.MONTH] + 1) * 100 + calendar[Calendar.DATE]
    }

}
