/*
 * Groups the web page addresses supplied by the dynamic config, one string field per page, such as
 * the agreement, FAQ and feedback pages.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.support.annotation.Keep;

@Keep
public class DcPageUrls {

    public String askFaq;
    public String appAgreement;
    public String authenticationNotice;
    public String joinJike;
    public String helpFaq;
    public String searchResultFeedBack;

}
