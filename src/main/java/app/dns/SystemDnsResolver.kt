/*
 * Resolves through the platform resolver with InetAddress.getAllByName. It returns each address's
 * text form, dropping nulls and keeping duplicates only once in first-seen order. An unknown host
 * throws UnknownHostException.
 */
package app.dns

import java.net.InetAddress
import java.net.UnknownHostException

class SystemDnsResolver : HostResolver {

    override val name: String = "System"

    @Throws(UnknownHostException::class)
    override fun resolve(hostname: String): List<String> {
        return InetAddress.getAllByName(hostname)
            .mapNotNullTo(ArrayList()) { it.hostAddress }
            .distinct()
    }
}
