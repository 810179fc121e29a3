/*
 * Collects a draft's text, images, video, link, place and target topic into one parameter map and
 * asks the server for topic and place suggestions, passing changed lists to the registered
 * listeners. Each setter updates extraParams through putOrRemove and, when that reports a change,
 * calls scheduleFetch. scheduleFetch fetches at once, or after a two-second pause for typed text.
 * fetchSuggestions adds the current location and time zone to a copy of the map, keeps only the
 * newest request and compares the results with the last ones before notifying.
 */
package app.post.compose

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleOwner
import app.api.OriginalPostApi
import app.page.applyPageRefToAll
import app.rxlifecycle.RxBinder
import collections.contentEquals
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.topic.Topic
import feed.CoordTransform
import io.reactivex.Observable
import java.io.File
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class PostSuggestionProvider(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Request body. Keys are content, pictures, video, linkInfo, poi and submitToTopic, and an
     * absent key means the value is unset.
     */
    private val extraParams = mutableMapOf<String, Any>()
    /**
     * Keyed by image path. The "pictures" entry holds this map's live values view, so edits to
     * these inner maps (as in applyImageKeys) reach the next request without another put.
     */
    private val imageParams = mutableMapOf<String, MutableMap<String, Any>>()
    /**
     * Null until the first response, so the first result always reaches the listener, even when it
     * is empty.
     */
    private var topics: List<Topic>? = null
    private var pois: List<Poi>? = null
    private var topicsListener: ((List<Topic>) -> Unit)? = null
    private var poisListener: ((List<Poi>) -> Unit)? = null

    private var debounceSubscription: io.reactivex.disposables.Disposable? = null
    private var suggestionSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Only fetchSuggestions checks this flag: after release no request starts, and a pending delay
     * still fires but returns at once.
     */
    private var released = false

    fun getExtraParams(): Map<String, Any> = extraParams

    fun setTopicsListener(listener: ((List<Topic>) -> Unit)?) {
        topicsListener = listener
    }

    fun setPoisListener(listener: ((List<Poi>) -> Unit)?) {
        poisListener = listener
    }

    /**
     * Empty text counts as null and removes the key. The debounce flag follows the raw content, so
     * clearing the text fetches at once while typing waits.
     */
    fun setContent(content: String?) {
        val newValue = content?.takeIf { it.isNotEmpty() }
        if (extraParams.putOrRemove("content", newValue)) {
            scheduleFetch(debounce = !content.isNullOrEmpty())
        }
    }

    /**
     * Rebuilds every per-path entry from scratch, so keys set by an earlier applyImageKeys are
     * dropped and must be applied again.
     */
    fun setImages(images: List<String>) {
        imageParams.clear()
        images.forEach { path ->
            val imageValue = mutableMapOf<String, Any>()
            readImageMetadata(path).takeIf { it.isNotEmpty() }?.let { imageValue["metaData"] = it }
            imageParams[path] = imageValue
        }
        // An empty image list yields null, which removes "pictures" rather than sending an empty
        // collection.
        val newValue = imageParams.values.takeIf { it.isNotEmpty() }
        if (extraParams.putOrRemove("pictures", newValue)) {
            scheduleFetch()
        }
    }

    fun setVideo(pathAndKey: Pair<String?, String?>) {
        // Video counts as present only when a path exists. The key is added only when the second
        // element is non-null, so ("a.mp4", null) sends {isPresent=true}.
        val videoValue = if (pathAndKey.first != null) {
            mutableMapOf<String, Any>(
                "isPresent" to true
            ).also { map -> pathAndKey.second?.let { key -> map["key"] = key } }
        } else null
        if (extraParams.putOrRemove("video", videoValue)) {
            scheduleFetch()
        }
    }

    fun setLinkInfo(linkInfo: LinkInfo) {
        val newValue = linkInfo.takeIf { it != LinkInfo.NONE }
        if (extraParams.putOrRemove("linkInfo", newValue)) {
            scheduleFetch()
        }
    }

    fun setPoi(poi: Poi?) {
        val newValue = poi.takeIf { it != Poi.NONE }
        if (extraParams.putOrRemove("poi", newValue)) {
            scheduleFetch()
        }
    }

    fun setSubmitToTopic(topic: Topic?) {
        val newValue = topic.takeIf { it != Topic.NONE }
        if (extraParams.putOrRemove("submitToTopic", newValue)) {
            scheduleFetch()
        }
    }

    /**
     * Paths missing from urlKeyMap keep their entries unchanged. A fetch is scheduled even when no
     * key matched.
     */
    fun applyImageKeys(urlKeyMap: Map<String, String>) {
        imageParams.forEach { (path, value) ->
            urlKeyMap[path]?.let { key -> value["key"] = key }
        }
        scheduleFetch()
    }

    fun refresh() {
        fetchSuggestions()
    }

    fun release() {
        released = true
    }

    private fun scheduleFetch(debounce: Boolean = false) {
        // Any new change cancels a pending typing delay. The immediate fetch still sends the
        // latest text, because extraParams is already updated.
        debounceSubscription?.dispose()
        debounceSubscription = null

        if (debounce) {
            // delay the request while the user is still typing
            debounceSubscription = RxBinder.bindLifecycle(
                Observable.just(Any()).delay(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
                lifecycleOwner
            ).subscribe {
                fetchSuggestions()
            }
        } else {
            fetchSuggestions()
        }
    }

    private fun fetchSuggestions() {
        if (released) return
        // Disposing the earlier request stops a slow older response from overwriting newer
        // results.
        suggestionSubscription?.dispose()
        suggestionSubscription = null

        suggestionSubscription = RxBinder.bindLifecycle(
            OriginalPostApi.getLocationParams().flatMap { locationParams ->
                val params = HashMap<String, Any>(extraParams).apply {
                    if (locationParams.isNotEmpty()) put("coord", locationParams)
                    val timezone = TimeZone.getDefault().id
                    if (timezone.isNotEmpty()) put("localTimezone", timezone)
                }
                OriginalPostApi.listDraftSuggestions(params)
            },
            lifecycleOwner
        ).subscribe({ response ->
            val newTopics = response.topics
            val currentTopics = topics
            // Lists are compared by content. An identical list leaves the stored topics and the
            // listener untouched.
            val topicsChanged = currentTopics == null || !currentTopics.contentEquals(newTopics)
            newTopics.takeIf { topicsChanged }?.let {
                it.applyPageRefToAll(context)
                topics = it
                topicsListener?.invoke(it)
            }

            val newPois = response.pois
            val currentPois = pois
            val poisChanged = currentPois == null || !currentPois.contentEquals(newPois)
            newPois.takeIf { poisChanged }?.let {
                it.applyPageRefToAll(context)
                pois = it
                poisListener?.invoke(it)
            }
        }, { })
    }

    private fun readImageMetadata(path: String): Map<String, Any> {
        val metadata = mutableMapOf<String, Any>()
        // lastModified gives 0 when the time is unknown, and "time" is then left out.
        val lastModify = File(path).lastModified().takeIf { it > 0L }
        lastModify?.let { metadata["time"] = it }
        try {
            val exifInterface = ExifInterface(path)
            // getLatLong returns [lat, lng]. The longitude is passed to transform first, and the
            // result is read with longitude at index 0 and latitude at index 1, both sent as
            // strings.
            exifInterface.latLong?.let { latLong ->
                val latLng = CoordTransform.transform(latLong[1], latLong[0])
                metadata["GPS"] = mapOf(
                    "lat" to latLng[1].toString(),
                    "lng" to latLng[0].toString(),
                    "coordType" to "gcj02"
                )
            }
        } catch (e: Exception) {
        }
        return metadata
    }

    /**
     * Returns true on every put, even of an unchanged value, so repeating a setter fetches again.
     * A removal returns true only if the key existed, so setContent("") with no stored content
     * does nothing.
     */
    private fun MutableMap<String, Any>.putOrRemove(key: String, value: Any?): Boolean {
        return if (value != null) {
            put(key, value)
            true
        } else {
            remove(key) != null
        }
    }
}
