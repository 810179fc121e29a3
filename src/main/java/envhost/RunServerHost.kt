package envhost

import android.net.Uri

/**
 * A host that is the same in every environment, unless a run points the app at its own server (the system property
 * "jike.api.baseUrl", as NetworkModule.baseUrl reads it): then that server.
 */
class RunServerHost(private val host: String) : EnvHost() {
    private val runServer: String?
        get() = System.getProperty("jike.api.baseUrl")?.takeIf { it.isNotEmpty() }

    override fun resolveHost(env: String): String = runServer?.let { Uri.parse(it).authority } ?: host

    override fun baseUrl(): String = runServer ?: super.baseUrl()
}
