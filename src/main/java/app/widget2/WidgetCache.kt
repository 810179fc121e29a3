/*
 * Stores one serialized value per calendar day for a named widget, as a list of CacheWithDate
 * entries kept in the shared store. The key is formatted as yyyyMMdd. store replaces any entry for
 * that day, prunes old entries and writes the whole list back. load returns the matching day's
 * JSON decoded into cacheType, or null.
 */
package app.widget2

import app.services.ServiceLocator
import com.weltatix.jike.bu.widget.CacheWithDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

/**
 * 小组件存储缓存
 */
class WidgetCache<T : Any>(
    widgetName: String,
    private val cacheType: KClass<T>,
    private val cacheExpiredDays: Int = 7,
) {

    private val cacheKey = "app_widget_cache_${widgetName}"
    /**
     * Each read loads the whole list from the store again, treating a missing list as empty and
     * dropping null items. Each write replaces the stored list as a whole.
     */
    private var cache: List<CacheWithDate>
        get() = ServiceLocator.store.getList(cacheKey, CacheWithDate::class.java).orEmpty().filterNotNull()
        set(value) = ServiceLocator.store.put(cacheKey, value)

    /**
     * 获取当天的
     */
    fun load(date: Date): T? {
        val today = formatDate(date)
        // Only exact key matches count; an entry from the previous day is not returned, even if it
        // has not yet expired.
        val wrapper = cache.firstOrNull { it.date == today }
        return if (wrapper == null) {
            null
        } else {
            ServiceLocator.json.fromJson(wrapper.cache, cacheType.javaObjectType)
        }
    }

    fun store(date: Date, data: T) {
        val today = formatDate(date)
        val wrapper = CacheWithDate(today, ServiceLocator.json.toJson(data))
        // The steps run in a fixed order: remove the same-day entry, remove expired ones, then
        // append. This leaves at most one entry per day.
        val list = cache.toMutableList()
        // 删除旧的
        list.removeAll { it.date == today }
        // 删除过期的
        list.removeAll { isExpired(it) }
        // 新增
        list.add(wrapper)
        cache = list
    }

    private fun isExpired(date: CacheWithDate): Boolean {
        // The date fields are set on a calendar that keeps the current time of day. With the
        // default of 7 days, an entry dated eight days back gives a gap above 7 days and is
        // dropped. If a date string is too short or not numeric, the parse fails, getOrDefault
        // returns true, and the entry is pruned.
        return kotlin.runCatching {
            val dateCalendar: Calendar = Calendar.getInstance()
            dateCalendar.set(Calendar.YEAR, date.date.substring(0, 4).toInt())
            dateCalendar.set(Calendar.MONTH, date.date.substring(4, 6).toInt() - 1)
            dateCalendar.set(Calendar.DAY_OF_MONTH, date.date.substring(6, 8).toInt())
            val now = System.currentTimeMillis()
            val old = dateCalendar.timeInMillis
            now - old > TimeUnit.DAYS.toMillis(cacheExpiredDays.toLong())
        }.getOrDefault(true)
    }

    private fun formatDate(date: Date): String {
        // The yyyyMMdd pattern is what isExpired slices at offsets 0–4, 4–6 and 6–8.
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date)
    }

}
