/*
 * System-level dynamic settings: a request timeout value and an HTTP DNS switch.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.support.annotation.Keep;

@Keep
public class DcSystemSettings {

    public int requestTimeout;
    public boolean httpdns;

}
