/*
 * Holds one URL string per page, covering share, agreement, privacy, rules, download, live,
 * feedback and help pages. Each field stays null unless something assigns it.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
public class DcPageUrls {

    public String shareLink;

    public String jikeAgreement;
    public String jikePrivacy;
    public String communityRules;
    public String jikeDownload;

    public String joinJike;
    public String jikeLive;
    public String jikeLiveSpec;

    /* 反馈页面 */
    public String myUserFeedback;
    public String mainUserFeedback;
    public String searchResultFeedBack;
    public String authenticationNotice;
    public String addTopicToHomeScreen;

    /* 帮助中心 */
    public String helpFaq;
}
