package do_.duration

import android.os.SystemClock
import app.page.PageTracked
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Measures how long a page opened under a key (a picture viewer, a web page, a video list) stays
 * on screen: [start] when it shows, [end] when it goes away. Each finished span is handed to the
 * observers of that key, which report it with the content they opened the page for.
 */
class PageDurationTrack private constructor() {

    /** One span: milliseconds on screen, the kind of content shown and the page's names. */
    class PageDuration(
        val duration: Long,
        val contentType: ContentType,
        val sourcePageName: PageName?,
        val currentPageName: PageName?,
    )

    private val startTimes = HashMap<String, Long>()
    private val durations = MutableSharedFlow<Pair<String, PageDuration>>(extraBufferCapacity = 16)

    fun observe(key: String): Flow<PageDuration> = durations.filter { it.first == key }.map { it.second }

    private fun onStart(key: String) {
        startTimes[key] = SystemClock.elapsedRealtime()
    }

    private fun onEnd(key: String, contentType: ContentType, page: PageTracked) {
        // An end without a start (the page was shown before the key was known) is not a span.
        val startTime = startTimes.remove(key) ?: return
        val span = PageDuration(SystemClock.elapsedRealtime() - startTime, contentType, page.sourcePageName, page.currentPageName)
        durations.tryEmit(key to span)
    }

    companion object {
        val instance = PageDurationTrack()

        fun start(key: String) = instance.onStart(key)

        fun end(key: String, contentType: ContentType, page: PageTracked) = instance.onEnd(key, contentType, page)
    }
}
