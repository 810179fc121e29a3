/*
 * Adapts EventListener for subclasses that want JSON: each event is converted by
 * ProtoJsonConverter before onJsonEvent is called.
 */
package app.analytics2

import com.google.protobuf.MessageLite
import org.json.JSONObject

abstract class JsonEventListener : EventListener {
  override fun onEvent(eventName: String, event: MessageLite) {
    onJsonEvent(eventName, ProtoJsonConverter.toJson(event))
  }

  abstract fun onJsonEvent(
    eventName: String,
    json: JSONObject,
  )
}
