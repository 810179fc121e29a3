/*
 * Holds the default topic subscription status and derives whether push is on.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@SuppressWarnings({"unused", "WeakerAccess"})
@Keep
public class DcTopicSubscriptions {

    /**
     * 2 默认订阅
     */
    protected int defaultStatus = 2;

    // True only for status 2, which is also the default when the JSON omits it.
    public boolean defaultPush() {
        return defaultStatus == 2;
    }

}
