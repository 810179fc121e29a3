/*
 * Holds dynamic-config values for custom topics: two FAQ links, a banner image and a bot limit.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
public class DcCustomTopicSettings {
    public String faqMenuUrl;

    public String faqUrl;

    public String bannerImageUrl;

    public int maxBotCount;
}
