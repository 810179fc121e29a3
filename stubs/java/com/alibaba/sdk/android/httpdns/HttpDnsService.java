// Stand-in for the Alibaba Cloud HttpDNS SDK (not on Maven Central): the members app/dns calls.
// Addresses come from the system resolver, looked up in the background and kept per host.
package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.ranking.IPRankingBean;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {
    private final Map<String, HTTPDNSResult> results = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The known result for the host, or null while it is still being looked up.
     */
    public HTTPDNSResult getHttpDnsResultForHostAsync(String host, RequestIpType type) {
        HTTPDNSResult result = results.get(host);
        if (result == null) {
            lookUp(host);
        }
        return result;
    }

    public void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type) {
        for (String host : hosts) {
            lookUp(host);
        }
    }

    public void setIPRankingList(List<IPRankingBean> list) {
    }

    private void lookUp(String host) {
        executor.execute(() -> {
            try {
                List<String> v4 = new ArrayList<>();
                List<String> v6 = new ArrayList<>();
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    (address instanceof Inet6Address ? v6 : v4).add(address.getHostAddress());
                }
                results.put(host, new HTTPDNSResult(host, v4.toArray(new String[0]), v6.toArray(new String[0])));
            } catch (Exception ignored) {
            }
        });
    }
}
