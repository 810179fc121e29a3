// Stand-in for the Alibaba Cloud HttpDNS SDK (not on Maven Central): the members app/dns calls.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    public final String host;
    public final String[] ips;
    public final String[] ipv6s;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }
}
