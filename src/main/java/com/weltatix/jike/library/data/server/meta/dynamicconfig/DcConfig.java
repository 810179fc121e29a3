/*
 * Groups every dynamic config section the server sends; isValid tells whether the required
 * sections are all present.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.dynamicconfig.DcCustomTopicSettings;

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
    public DcShareLink shareLink;
    public DcContentMaxLength contentMaxLength;
    public DcWebRule webRule;
    public DcSearchCondition searchCondition;
    public DcH5Paths h5Paths;
    public DcExploreFilterMaxSize exploreFilterMaxSize;
    public DcLinkParser linkParser;
    public DcMention mention;
    public DcCustomTopicSettings customTopicSettings;

    /**
     * Checks fourteen of the seventeen sections; webRule, mention and customTopicSettings may be
     * null and still pass, so callers must null-check them.
     */
    public boolean isValid() {
        return message != null
                && pageUrls != null
                && systemSettings != null
                && appAuthTokens != null
                && topicSubscriptions != null
                && loginToast != null
                && story != null
                && readStatus != null
                && shareLink != null
                && contentMaxLength != null
                && searchCondition != null
                && h5Paths != null
                && exploreFilterMaxSize != null
                && linkParser != null;
    }
}
