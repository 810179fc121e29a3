/*
 * Resolves host names through HttpDnsService rather than the system resolver. On construction it
 * logs, then registers the hosts for pre-resolution and IP ranking on an RxJava io thread. resolve
 * reads the service's current result for a host, returning IPv4 and IPv6 strings in the order
 * chosen by preferIpv6. It returns an empty list when the service has no result.
 */
package app.dns

import android.content.Context
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.ranking.IPRankingBean
import netutil.NetworkLogHolder
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class HttpDnsResolver(
    context: Context,
    hosts: Set<String>,
    // 是否更倾向于用ipv6，为false时更倾向于ipv4
    // 为true会优先使用ipv6，如果某主机没有v6地址则使用v4地址
    private val preferIpv6: Boolean
) : HostResolver {

    override val name: String = "Ali Http"

    private val httpDns: HttpDnsService = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID", "YOUR_HTTPDNS_SECRET_KEY")

    override fun resolve(hostname: String): List<String> {
        val result = httpDns.getHttpDnsResultForHostAsync(hostname, RequestIpType.both)
            ?: return emptyList()
        val v4 = result.ips.asList()
        val v6 = result.ipv6s.asList()
        // For example, v4 [a] and v6 [b] give [b, a] when preferIpv6 is true, else [a, b].
        return if (preferIpv6) (v6 + v4) else (v4 + v6)
    }

    companion object {

        private fun configureHosts(resolver: HttpDnsResolver, hosts: Set<String>) {
            resolver.httpDns.setPreResolveHosts(ArrayList(hosts), RequestIpType.both)
            // Every host is ranked against port 80.
            resolver.httpDns.setIPRankingList(hosts.map { i -> IPRankingBean(i, 80) })
        }
    }

    init {
        NetworkLogHolder.logger.log { "initialize ali http dns service" }
        // Runs off the calling thread so construction does not block. Here httpDns is already set,
        // because property initializers run in declaration order before this init block.
        Completable.fromCallable { configureHosts(this, hosts) }.subscribeOn(Schedulers.io()).subscribe()
    }
}
