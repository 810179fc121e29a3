/*
 * Plain data holder for a novice channel; the guide flag starts true and the subscription flag
 * starts false.
 */
package com.weltatix.jike.business.guide.domain;

import android.support.annotation.Keep;

@Keep
public class NoviceChannel {

    public String name;
    public boolean noviceGuideOn = true;
    public boolean topicSubscriptionOn;
    public String noviceGuideHybridUrl;
    public String screenPicUrl;
}
