/*
 * Subclasses map an environment to a host; each call rereads ApiEnvs.currentEnv and builds an
 * https URL.
 */
package envhost

import android.net.Uri

sealed class EnvHost {
    fun currentHost() = resolveHost(ApiEnvs.currentEnv)

    protected abstract fun resolveHost(env: String): String

    open fun baseUrl(): String {
        val host = currentHost()
        return "https://$host"
    }

    fun toUri(): Uri {
        return Uri.parse(baseUrl())
    }
}
