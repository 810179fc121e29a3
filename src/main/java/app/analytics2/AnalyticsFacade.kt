/*
 * Process-wide entry point that forwards every AnalyticsApi call to a delegate, falling back to
 * NoOpAnalytics until initialize installs a SensorsAnalyticsClient, so calls made earlier,
 * including addListener, are silently dropped.
 */
package app.analytics2

import android.content.Context
import android.webkit.WebView
import com.google.protobuf.MessageLite

object AnalyticsFacade : AnalyticsApi {
  private var delegate: AnalyticsApi? = null

  /**
   * Read on every call, so a delegate change takes effect immediately.
   */
  private val currentDelegate: AnalyticsApi
    get() = delegate ?: NoOpAnalytics

  override fun track2(model: MessageLite) {
    currentDelegate.track2(model)
  }

  override fun addListener(listener: EventListener) {
    currentDelegate.addListener(listener)
  }

  override fun showWebView(webView: WebView) {
    currentDelegate.showWebView(webView)
  }

  fun initialize(
    context: Context,
    serverUrl: String,
    logEnabled: Boolean = false,
    eventNameExtractor: (MessageLite) -> String,
    superProperties: Map<String, String>? = null,
    dynamicSuperProperties: (() -> Map<String, String>?)? = null,
  ) {
    // Calling initialize again replaces the client, and listeners added to the previous client are
    // not carried over.
    delegate =
      SensorsAnalyticsClient(
        context,
        serverUrl,
        logEnabled,
        eventNameExtractor,
        superProperties,
        dynamicSuperProperties,
      )
  }

  override fun login(userId: String) {
    currentDelegate.login(userId)
  }

  override fun trackTimerStart(event: String) {
    currentDelegate.trackTimerStart(event)
  }
}
