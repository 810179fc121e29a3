/*
 * Derives a per-environment host by tagging the first label of a fixed host with the environment
 * name, and leaves it as is for prod.
 */
package envhost

class EnvAwareHost(host: String) : EnvHost() {
    private val host: String

    init {
        this.host = host
    }

    override fun resolveHost(env: String): String {
        return withEnvSuffix(host, env)
    }

    private fun withEnvSuffix(host: String, env: String): String {
        if (env == "prod") {
            return host
        }

        // Throws IllegalArgumentException for a dotless host, but only outside prod.
        require(host.contains(".")) { "host must contain '.'" }
        // Example: app-release-api.service.example in env test becomes
        // app-release-api-test.service.example; a first label already ending in -test is returned
        // unchanged.
        val parts = host.split(".", limit = 2)
        val prefix = parts[0]
        val rest = parts[1]

        val suffix = "-$env"
        return if (prefix.endsWith(suffix)) {
            host
        } else {
            "$prefix$suffix.$rest"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnvAwareHost) return false

        if (host != other.host) return false

        return true
    }

    override fun hashCode(): Int {
        return host.hashCode()
    }

    override fun toString(): String {
        return "EnvAwareHost(host=$host)"
    }


}
