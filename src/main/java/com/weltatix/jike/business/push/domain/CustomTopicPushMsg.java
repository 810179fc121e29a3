/*
 * Push payload adding topicObjectId and ticketMessageObjectId, with no extra validity check.
 */
package com.weltatix.jike.business.push.domain;

import android.support.annotation.Keep;

@Keep
public class CustomTopicPushMsg extends SimplePushMsg {

    public String topicObjectId;
    public String ticketMessageObjectId;

}
