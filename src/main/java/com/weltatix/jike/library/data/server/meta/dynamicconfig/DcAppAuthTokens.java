/*
 * Holds the refresh interval for app auth tokens.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
public class DcAppAuthTokens {
    public long refreshInterval;
}
