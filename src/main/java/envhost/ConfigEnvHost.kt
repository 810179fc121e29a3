/*
 * Resolves a host by looking up the environment in ApiEnvs.envHosts and reading one field with the
 * selector. It falls back to the fixed default when the environment has no entry or the field is
 * null.
 */
package envhost

import com.weltatix.jike.library.data.server.meta.configs.ApiEnvHost

class ConfigEnvHost(
        private val which: (ApiEnvHost) -> String?,
        private val default: String
) : EnvHost() {
    override fun resolveHost(env: String): String {
        return ApiEnvs.envHosts[env]?.let {
            which(it)
        } ?: default
    }

    /**
     * Equal when both the selector and the default match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigEnvHost) return false

        if (which != other.which) return false
        if (default != other.default) return false

        return true
    }

    override fun hashCode(): Int {
        var result = which.hashCode()
        result = 31 * result + default.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfigEnvHost(which=$which, default=$default)"
    }
}
