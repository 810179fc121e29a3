package app.socket

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KClass

object SocketManager {

    /**
     * This is keyed by url plus namespace, with one connection per distinct uri shared by all
     * callers; entries are never removed.
     */
    private val sockets = mutableMapOf<String, SocketConnection>()

    private var enabled = false

    /**
     * configure must run before the first observe or listen, or reading these lateinit fields
     * throws.
     */
    private lateinit var options: Options
    private lateinit var deserializer: JsonDeserializer
    private lateinit var headerHandler: HeaderHandler

    private var serviceConnected = false

    fun configure(
        enabled: Boolean,
        options: Options = Options(),
        deserializer: JsonDeserializer = GsonDeserializer(),
        headerHandler: HeaderHandler = NoHeaders,
    ) {
        this.enabled = enabled
        this.options = options
        this.deserializer = deserializer
        this.headerHandler = headerHandler
    }

    fun connectAll() {
        // This makes repeated calls no-ops; the flag tracks requested state, not the live socket
        // state.
        if (serviceConnected) {
            return
        }
        SocketLogger.info("service connect")
        sockets.values.forEach { it.connect() }
        serviceConnected = true
    }

    fun disconnectAll() {
        if (!serviceConnected) {
            return
        }
        SocketLogger.info("service disconnect")
        sockets.values.forEach { it.disconnect() }
        serviceConnected = false
    }

    /**
     * This always ends connected: disconnectAll is a no-op when already disconnected, then
     * connectAll connects.
     */
    fun reconnect() {
        disconnectAll()
        connectAll()
    }

    fun <T : Any> observe(
        url: String,
        namespace: String,
        event: String,
        type: KClass<T>,
    ): Observable<T> {
        // This is plain concatenation with no separator added, e.g. url "A" and namespace "/n"
        // give "A/n".
        val uri = "$url$namespace"
        SocketLogger.info("subscribe event: $event at $uri")
        return getOrCreate(uri).subscribe(event, type)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T : Any> listen(
        url: String,
        namespace: String,
        eventName: String,
        type: KClass<T>,
        onEvent: (T) -> Unit,
    ): EventSubscription<T> {
        val uri = "$url$namespace"
        return getOrCreate(uri).listen(eventName, type, onEvent).also { it.bind() }
    }

    private fun getOrCreate(url: String): SocketConnection {
        // Connections created while the service is connected start immediately; otherwise they
        // wait for connectAll.
        return sockets[url] ?: SocketConnection(url, options, headerHandler, deserializer)
            .also {
                sockets[url] = it
                if (serviceConnected) {
                    it.connect()
                }
            }
    }

    fun isEnabled(): Boolean = enabled
}
