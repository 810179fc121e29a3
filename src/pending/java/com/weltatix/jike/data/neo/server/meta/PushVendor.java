/*
 * Holds a single push vendor name string.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.support.annotation.Keep;

@Keep
public class PushVendor {
    public String vendor;
}
