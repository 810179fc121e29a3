/*
 * Gathers the dynamic config sections into one object; isValid returns true only when eleven of
 * the thirteen sections are non-null.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
public class DcConfig {
    public DcMessage message;
    public DcPageUrls pageUrls;
    public DcSystemSettings systemSettings;
    public DcAppAuthTokens appAuthTokens;
    public DcTopicSubscriptions topicSubscriptions;
    public DcLoginToast loginToast;
    public DcStory story;
    public DcReadStatus readStatus;
    public DcWebRule webRule;
    public DcShareLink shareLink;
    public DcContentMaxLength contentMaxLength;
    public DcSearchCondition searchCondition;
    public DcMention mention;


    /**
     * webRule and mention are not checked, so a config missing either one still counts as valid,
     * while any other null section makes the check false.
     */
    public boolean isValid() {
        return message != null &&
                pageUrls != null &&
                systemSettings != null &&
                appAuthTokens != null &&
                topicSubscriptions != null &&
                loginToast != null &&
                story != null &&
                readStatus != null &&
                shareLink != null &&
                contentMaxLength != null &&
                searchCondition != null;
    }
}
