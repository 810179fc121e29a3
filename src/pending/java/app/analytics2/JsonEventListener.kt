package app.analytics2

import com.google.protobuf.u0_2
import org.json.JSONObject

/**
 * Converts each event to JSON on the calling thread before delivery.
 */
abstract class JsonEventListener : EventListener {
  override fun onEvent(eventName: String, event: u0_2) {
    onJsonEvent(eventName, ProtoJsonConverter.toJson(event))
  }

  abstract fun onJsonEvent(
    eventName: String,
    json: JSONObject,
  )
}
