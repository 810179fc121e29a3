/*
 * Resolves host names for OkHttp through a swappable HostResolver delegate. It starts with
 * SystemDnsResolver, and useAliDns switches it to an HttpDnsResolver built from the same context,
 * hosts and preferIpv6. name and resolve always forward to whichever delegate is current.
 */
package app.dns

import android.content.Context
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class DnsResolver(
    private val context: Context,
    private val hosts: Set<String>,
    // 是否更倾向于用ipv6，为false时更倾向于ipv4
    // 为true会优先使用ipv6，如果某主机没有v6地址则使用v4地址
    private val preferIpv6: Boolean
) : HostResolver {

    /**
     * Private, so only useAliDns replaces it; nothing shown switches back to the system resolver.
     */
    private var delegate: HostResolver = SystemDnsResolver()

    override val name: String
        get() = delegate.name

    fun createLookup(): Dns {
        return object : Dns {
            override fun lookup(hostname: String): List<InetAddress> {
                // getByName only parses the literal IP strings, so there is no second lookup. An
                // empty list, for example when HttpDnsResolver has no result yet, falls back to
                // Dns.SYSTEM.lookup, while exceptions from resolve propagate unchanged.
                return resolve(hostname).map { i -> InetAddress.getByName(i) }.let { if (it.isEmpty()) Dns.SYSTEM.lookup(hostname) else it }
            }
        }
    }

    @Throws(UnknownHostException::class)
    override fun resolve(hostname: String): List<String> {
        return delegate.resolve(hostname)
    }

    fun useAliDns() {
        // Each call builds a fresh HttpDnsResolver, whose init starts host registration again.
        delegate = HttpDnsResolver(context, hosts, preferIpv6)
        aliActive = true
    }

    companion object {

        // 开启过阿里dns后置为true，没有disable的操作
        private var aliActive = false
    }
}
