/*
 * Custom topic settings: maxBotCount, a banner image URL and two FAQ URLs.
 */
package com.weltatix.jike.data.dynamicconfig;

public class DcCustomTopicSettingsDto {

    public int maxBotCount;
    public String bannerImageUrl;
    public String faqUrl;
    public String faqMenuUrl;

}
