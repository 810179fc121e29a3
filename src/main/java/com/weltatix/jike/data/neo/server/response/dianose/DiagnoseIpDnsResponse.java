/*
 * Extends no base class; its content field holds a nested pair of strings, dns and ip.
 */
package com.weltatix.jike.data.neo.server.response.dianose;

import android.support.annotation.Keep;

@Keep
public class DiagnoseIpDnsResponse {

    public Content content;

    public static class Content {
        public String dns;
        public String ip;
    }
}
