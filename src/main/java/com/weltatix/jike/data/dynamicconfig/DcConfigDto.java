/*
 * Dynamic config root grouping message, topic rank, page URL, custom topic and system settings.
 */
package com.weltatix.jike.data.dynamicconfig;

public class DcConfigDto {

    public DcMessageDto message;
    public DcTopicRankDto topicRank;
    public DcPageUrlsDto pageUrls;
    public DcCustomTopicSettingsDto customTopicSettings;
    public DcSystemSettingsDto systemSettings;

}
