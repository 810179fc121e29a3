/*
 * Analytics operations: tracking protobuf events, listening to them, web view bridging, user login
 * and event timers.
 */
package app.analytics2

import android.webkit.WebView
import com.google.protobuf.MessageLite

interface AnalyticsApi {
  fun track2(model: MessageLite)

  fun addListener(listener: EventListener)

  fun showWebView(webView: WebView)

  fun login(userId: String)

  fun trackTimerStart(event: String)
}
