/*
 * Common push payload with an id and an action defaulting to "com.weltatix.jike.COMMON".
 */
package com.weltatix.jike.business.push.domain;

import android.support.annotation.Keep;

/**
 * 统一推送消息结构
 */

@Keep
public class UnifyPushMsg extends SimplePushMsg {

    public String id;
    public String action = "com.weltatix.jike.COMMON";

}
