/*
 * Holds a single url string and nothing else.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

@Keep
public class WXBundle {
    public String url;
}
