package envhost

import android.net.Uri
import app.setup.NetworkModule

/**
 * A host that is the same in every environment, unless a run points the app at its own server
 * (NetworkModule.runServer): then that server.
 */
class RunServerHost(private val host: String) : EnvHost() {
    private val runServer: String?
        get() = NetworkModule.runServer

    override fun resolveHost(env: String): String = runServer?.let { Uri.parse(it).authority } ?: host

    override fun baseUrl(): String = runServer ?: super.baseUrl()
}
