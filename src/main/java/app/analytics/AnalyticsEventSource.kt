/*
 * Contract for objects that read and set named analytics event properties.
 */
package app.analytics

interface AnalyticsEventSource {
    fun eventProperties(): Map<String, Any?>
    fun putEventProperty(key: String, value: Any?)
}
