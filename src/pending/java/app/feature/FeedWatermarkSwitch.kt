/*
 * Keeps a feed-watermark flag in the app store. isEnabled returns the value read once, when the
 * object is first used. fetchRemoteSwitch fetches the remote config and writes the new value to
 * the store, so a fetched change takes effect only in a later process.
 */
package app.feature

import app.api.RemoteConfigRequests
import app.logging.LogForest
import app.services.ServiceLocator
import com.google.gson.JsonObject

object FeedWatermarkSwitch {

    private const val KEY = "feed_watermark_switch_enable"

    private val enabled: Boolean = ServiceLocator.getStore().get(KEY, false)

    fun isEnabled(): Boolean = enabled

    fun fetchRemoteSwitch() {
        RemoteConfigRequests
            .fetchDynamicConfigs("android_feed_watermark_switch")
            .subscribe(
                { json -> applyRemoteConfig(json) },
                { e -> logFetchFailure(e) },
            )
    }

    private fun applyRemoteConfig(json: JsonObject) {
        // A missing or non-object entry, or an exception while reading, yields false. A failed
        // fetch therefore writes false to the store.
        val next = runCatching {
            json.get("android_feed_watermark_switch")
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject
                ?.get("enable")
                ?.asBoolean
        }.getOrNull() ?: false

        LogForest.info { "FeedWatermarkSwitch: current=$enabled, next=$next" }

        ServiceLocator.getStore().put(KEY, next)
    }

    private fun logFetchFailure(e: Throwable) {
        LogForest.error("FeedWatermarkSwitch: 拉取失败 $e")
    }
}
