package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;

/**
 * Holds two FAQ page URLs and a banner image URL parsed from JSON.
 */
@JsonType
public class CustomTopicSettingsResponse {
    public String faqUrl;
    public String faqMenuUrl;
    public String bannerImageUrl;

}
