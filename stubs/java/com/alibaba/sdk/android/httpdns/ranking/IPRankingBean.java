// Stand-in for the Alibaba Cloud HttpDNS SDK (not on Maven Central): the members app/dns calls.
package com.alibaba.sdk.android.httpdns.ranking;

public class IPRankingBean {
    public final String hostName;
    public final int port;

    public IPRankingBean(String hostName, int port) {
        this.hostName = hostName;
        this.port = port;
    }
}
