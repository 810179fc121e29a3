/*
 * Response holding one nested content object that carries an ip string and a dns string.
 */
package com.weltatix.jike.data.server.response.dianose;

import android.support.annotation.Keep;

@Keep
public class DiagnoseIpDnsResponse {

    public Content content;

    public static class Content {

        public String ip;
        public String dns;

    }
}
