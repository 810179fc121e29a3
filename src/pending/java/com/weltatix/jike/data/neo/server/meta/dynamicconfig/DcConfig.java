/*
 * Root of the dynamic config, with one field per settings section; any section that is never set
 * stays null.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.support.annotation.Keep;

@Keep
public class DcConfig {

    public DcSystemSettings systemSettings;
    public DcPageUrls pageUrls;
    public DcMessage message;
    public DcTopicRank topicRank;
    public DcIm im;
    public DcCustomTopicSettings customTopicSettings;
    public DcUgc ugc;

}
