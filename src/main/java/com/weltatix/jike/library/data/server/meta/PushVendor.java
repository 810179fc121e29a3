/*
 * Holds a single vendor string; @Keep stops code shrinking from removing the class.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

@Keep
public class PushVendor {
    public String vendor;
}
