/*
 * Contract shared by DnsResolver's delegates: resolve a host name to IP address strings, plus a
 * display name.
 */
package app.dns

import java.net.UnknownHostException

interface HostResolver {

    @Throws(UnknownHostException::class)
    fun resolve(hostname: String): List<String>

    val name: String
}
