package app.unread

import androidx.annotation.Keep
import app.net.NetworkManager
import com.weltatix.jike.data.server.meta.unreadstats.CustomTopicUnreadStats
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.configs.MeEntry
import com.weltatix.jike.library.data.server.meta.unreadstats.TopicsPostUnreadStats
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Unread badges outside the notification list: new posts in the user's topics (the topic entry of
 * the home search bar) and the "new" marks of the Me page entries.
 */
object UnreadStatsManager {

    @JvmStatic
    val instance: UnreadStatsManager get() = this

    val topicsPostStats = UnreadStats({ TopicsPostUnreadStats() }) {
        NetworkManager.createTypedCall("/topics/postUnreadStats", TopicsPostUnreadStatsResponse::class)
            .toObservable()
            .map { it.data ?: TopicsPostUnreadStats() }
    }

    val meState = MeEntryState()

    private val customTopicStats = CustomTopicStats()

    /** The unread announcements of the custom topics, per topic. */
    @JvmStatic
    fun customTopic() = customTopicStats

    /** After an account change: forget what the last user had and load the stats again. */
    fun refreshAll() {
        topicsPostStats.clear()
        meState.update(emptyList())
        topicsPostStats.refresh()
    }

    fun onEntryClicked(entry: MeEntry) {
        meState.onEntryClicked(entry)
    }
}

/**
 * One unread stat: the current value, its changes, a server refresh and a local reset.
 */
class UnreadStats<T : Any>(private val empty: () -> T, private val loader: () -> Observable<T>) {
    private val subject = BehaviorSubject.createDefault(empty())

    fun current(): T = subject.value ?: empty()

    /** With [emitCurrent] false only later changes are emitted. */
    fun observe(emitCurrent: Boolean): Observable<T> = if (emitCurrent) subject else subject.skip(1)

    fun refresh() {
        loader().subscribe({ subject.onNext(it) }, {})
    }

    fun clear() {
        subject.onNext(empty())
    }
}

/**
 * The Me page entries with their "new" marks.
 */
class MeEntryState {
    private val subject = BehaviorSubject.createDefault(emptyList<MeEntry>())

    var entries: List<MeEntry> = emptyList()
        private set(value) {
            field = value
            subject.onNext(value)
        }

    /** The current entries, then every change. */
    fun changes(): Observable<List<MeEntry>> = subject

    fun update(list: List<MeEntry>) {
        entries = list
    }

    /** The clicked entry was saved with its click time; the stored copy with that id follows. */
    fun onEntryClicked(entry: MeEntry) {
        entries = entries.map { if (it.id == entry.id) entry else it }
    }
}

@Keep
class TopicsPostUnreadStatsResponse : SingleResponse<TopicsPostUnreadStats>()

/** Unread announcements of custom topics: the counts per topic, and marking a topic's as read. */
class CustomTopicStats {
    private val stats = UnreadStats({ CustomTopicUnreadStats.empty() }) {
        NetworkManager.createTypedCall("/customTopics/custom/unreadStats", CustomTopicUnreadStatsResponse::class)
            .toObservable()
            .map { it.data ?: CustomTopicUnreadStats.empty() }
    }

    /** With [emitCurrent] false only later changes are emitted. */
    fun stats(emitCurrent: Boolean): Observable<CustomTopicUnreadStats> = stats.observe(emitCurrent)

    /** The topic's announcements were seen: the server marks them read, then the counts load again. */
    fun refreshTopic(topicId: String) {
        NetworkManager.createTypedCall("/customTopics/custom/readMessages", ServerResponse::class)
            .param("topicId", topicId)
            .toObservable()
            .subscribe({ stats.refresh() }, {})
    }
}

@Keep
class CustomTopicUnreadStatsResponse : SingleResponse<CustomTopicUnreadStats>()
