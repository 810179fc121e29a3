/*
 * Holds one URL string in a plain public field.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.support.annotation.Keep;

@Keep
public class WXBundle {
    public String url;
}
