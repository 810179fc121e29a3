// Stand-in for the Alibaba Cloud HttpDNS SDK (not on Maven Central): the members app/dns calls.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both
}
