package envhost

/**
 * A host that is the same in every environment.
 */
class Placeholder(private val host: String) : EnvHost() {

    override fun resolveHost(env: String): String = host

    override fun equals(other: Any?): Boolean = other is Placeholder && host == other.host

    override fun hashCode(): Int = host.hashCode()

    override fun toString(): String = "Placeholder(host=$host)"
}
