/*
 * Records location request events. Each event is written to the LocationTrace log and also sent as
 * an android_trace_location tracking event. The action ("request", "success" or "fail") becomes
 * the content id, and the parameters become a JSON string.
 */
package location

import app.logging.LogForest
import app.page.TrackBuilder
import com.weltatix.jike.library.utils.arch.AppLifecycle
import org.json.JSONObject

object LocationTracer {

    fun logRequest() {
        log("request", emptyMap())
    }

    fun logSuccess(
        source: String,
        costMs: Long,
        longitude: Double,
        latitude: Double
    ) {
        // Numbers are sent as strings, so a 1520 ms cost appears as "1520".
        log(
            action = "success",
            params = mapOf(
                "source" to source,
                "cost_ms" to costMs.toString(),
                "longitude" to longitude.toString(),
                "latitude" to latitude.toString()
            )
        )
    }

    fun logFailure(
        reason: String,
        costMs: Long
    ) {
        log(
            action = "fail",
            params = mapOf(
                "reason" to reason,
                "cost_ms" to costMs.toString()
            )
        )
    }

    private fun log(
        action: String,
        params: Map<String, String>
    ) {
        // The same JSON text goes to both the log line and the event content; for example, a
        // request logs "[request] {}".
        val json = JSONObject(params).toString()
        LogForest.tag("LocationTrace").log("[$action] $json")
        // The page now on top; with no activity the event carries no page names.
        (AppLifecycle.topActivity?.let { TrackBuilder.createFromContext(it) } ?: TrackBuilder.withoutPageNames()).eventInfo("android_trace_location")
            .contentInfo {
                setContentId(action)
                setContent(json)
            }
            .track()
    }
}
