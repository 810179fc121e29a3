/*
 * Callback receiving each tracked protobuf event together with its extracted name.
 */
package app.analytics2

import com.google.protobuf.MessageLite

interface EventListener {
  fun onEvent(eventName: String, event: MessageLite)
}
