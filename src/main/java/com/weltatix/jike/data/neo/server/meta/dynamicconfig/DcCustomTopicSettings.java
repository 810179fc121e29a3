/*
 * Holds custom-topic settings from the dynamic config: a bot count limit plus FAQ, FAQ menu and
 * banner image addresses.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.support.annotation.Keep;

@Keep
public class DcCustomTopicSettings {

    public int maxBotCount;
    public String faqUrl;
    public String faqMenuUrl;
    public String bannerImageUrl;

}
