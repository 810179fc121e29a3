/*
 * Serializable base for push payloads; it carries only the push message id.
 */
package com.weltatix.jike.model.bean;

import java.io.Serializable;

public class BasePushMsg implements Serializable {
    public String jpushMsgId; //极光推送id
}
