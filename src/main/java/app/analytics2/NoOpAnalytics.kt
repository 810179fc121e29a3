/*
 * Fallback AnalyticsApi in which every method does nothing; the facade uses it so calls made
 * before initialization are discarded.
 */
package app.analytics2

import android.webkit.WebView
import com.google.protobuf.MessageLite

object NoOpAnalytics : AnalyticsApi {
  override fun track2(model: MessageLite) {}

  override fun addListener(listener: EventListener) {}

  override fun showWebView(webView: WebView) {}

  override fun login(userId: String) {}

  override fun trackTimerStart(event: String) {}
}
