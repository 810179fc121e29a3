/*
 * Sends protobuf events to the Sensors Analytics SDK. Construction starts and configures the SDK.
 * track2 names each event, ships its serialized bytes as a Base64 property and then notifies
 * registered listeners.
 */
package app.analytics2

import android.content.Context
import android.util.Base64
import android.webkit.WebView
import com.google.protobuf.MessageLite
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

class SensorsAnalyticsClient(
  context: Context,
  serverUrl: String,
  logEnabled: Boolean,
  private val eventNameExtractor: (MessageLite) -> String,
  superProperties: Map<String, String>?,
  dynamicSuperProperties: (() -> Map<String, String>?)?,
) : AnalyticsApi {
  private fun buildDynamicSuperProperties(provider: (() -> Map<String, String>?)?): JSONObject =
    provider?.invoke()?.let { mapToJson(it) } ?: JSONObject()

  /**
   * A set, so adding the same listener twice registers it once.
   */
  private val listeners = HashSet<EventListener>()

  init {
    SensorsDataAPI.startWithConfigOptions(
      context.applicationContext,
      SAConfigOptions(serverUrl),
    )
    SensorsDataAPI.sharedInstance().enableLog(logEnabled)
    // Only app start and app end are auto-tracked.
    SensorsDataAPI.sharedInstance().enableAutoTrack(
      listOf(
        SensorsDataAPI.AutoTrackEventType.APP_START,
        SensorsDataAPI.AutoTrackEventType.APP_END,
      ),
    )
    superProperties?.let {
      mapToJson(it)?.also { json ->
        SensorsDataAPI.sharedInstance().registerSuperProperties(json)
      }
    }
    // The SDK calls this lambda for dynamic properties; each call re-invokes the provider and
    // yields an empty object when the provider or its result is null.
    SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
      buildDynamicSuperProperties(dynamicSuperProperties)
    }
  }

  private fun MessageLite.encodeToBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)

  override fun track2(model: MessageLite) {
    val eventName = eventNameExtractor(model)
    // The payload is one property, proto_bin_data, holding the serialized message as Base64 with
    // no line breaks.
    mapToJson(
      mapOf(
        "proto_bin_data" to EncodedPayload(model.encodeToBase64()),
      ),
    )?.also { json ->
      SensorsDataAPI.sharedInstance().track(eventName, json)
    }
    // Listeners run after the SDK call, and an exception from one is swallowed so the rest still
    // run.
    listeners.forEach {
      runCatching { it.onEvent(eventName, model) }
    }
  }

  override fun addListener(listener: EventListener) {
    listeners.add(listener)
  }

  override fun showWebView(webView: WebView) {
    SensorsDataAPI.sharedInstance().showUpWebView(webView, false, true)
  }

  override fun login(userId: String) {
    // Empty ids are ignored rather than passed to the SDK login.
    if (userId.isNotEmpty()) {
      SensorsDataAPI.sharedInstance().login(userId)
    }
  }

  override fun trackTimerStart(event: String) {
    SensorsDataAPI.sharedInstance().trackTimerStart(event)
  }
}
