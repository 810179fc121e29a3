/*
 * Contract for recording screen views, parameterised events and timers.
 */
package app.media

interface AnalyticsTracker {
    fun trackScreen(type: String)
    fun trackEvent(event: String, any: Any, params: Map<String, Any>)
    fun trackTimer(event: String)
}
