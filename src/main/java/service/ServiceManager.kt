/*
 * Looks up services by name, preferring ones registered at runtime and falling back to a fixed set
 * of default adapters.
 */
package service

import app.bridge.api.Clearable
import app.bridge.api.Gate
import app.bridge.api.KeyValueStore
import app.bridge.api.NoOpBridge
import app.bridge.api.Poster
import app.bridge.api.ProgressControl
import app.bridge.api.Service2
import app.logging.LogForest
import app.logging.Logger2

/**
 * 服务管理
 */
class ServiceManager {

    private val services = mutableMapOf<String, Service2>()

    private val defaultServices = HashMap<String, Service2>().apply {
        put("route", NoOpBridge())
        put("store", KeyValueStore.KeyValueStoreAdapter())
        put("cache", Clearable.ClearableAdapter())
        put("audio", ProgressControl.ProgressControlAdapter())
        put("handler", Poster.PosterAdapter())
        put("network", Gate.GateAdapter())
    }

    fun <T : Service2> getService(name: String): T {
        val service = services[name]
        if (service != null) {
            // The cast to T is unchecked, so a wrong type surfaces as ClassCastException where the
            // caller uses the result.
            return service as T
        }
        LogForest.log("$name use default service")
        // A name with neither a registered nor a default entry throws NullPointerException at the
        // !!.
        return defaultServices[name]!! as T
    }

    fun registerService(name: String, service: Service2) {
        // Registering an existing name replaces the earlier service.
        services[name] = service
    }

    companion object
}
