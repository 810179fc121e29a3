package app.analytics2

import com.google.protobuf.u0_2

/**
 * eventName is the value the client's eventNameExtractor returned for the same model.
 */
interface EventListener {
  fun onEvent(eventName: String, event: u0_2)
}
