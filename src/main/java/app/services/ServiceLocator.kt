package app.services

import app.bridge.api.Clearable
import app.bridge.api.Gate
import app.bridge.api.JsonConverter
import app.bridge.api.KeyValueStore
import app.bridge.api.Poster
import app.bridge.api.ProgressControl
import app.bridge.api.Service2
import service.ServiceManager

/**
 * The app-wide services by name, kept in one ServiceManager. Names without a registration fall back to
 * the manager's defaults ("json" has none).
 */
object ServiceLocator {

    @JvmStatic
    val instance = ServiceManager()

    @JvmStatic
    fun register(name: String, service: Service2) = instance.registerService(name, service)

    @JvmStatic
    fun <T : Service2> get(name: String): T = instance.getService(name)

    @JvmStatic
    val json: JsonConverter get() = get("json")

    @JvmStatic
    val store: KeyValueStore get() = get("store")

    /** Older name of [store]. */
    @JvmStatic
    val sp: KeyValueStore get() = store

    @JvmStatic
    val cache: Clearable get() = get("cache")

    @JvmStatic
    val audio: ProgressControl get() = get("audio")

    @JvmStatic
    val handler: Poster get() = get("handler")

    @JvmStatic
    val network: Gate get() = get("network")
}
