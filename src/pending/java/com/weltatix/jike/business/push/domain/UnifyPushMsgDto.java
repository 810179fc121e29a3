/*
 * Unified push payload with an id and an action that defaults to the common action string.
 */
package com.weltatix.jike.business.push.domain;

/**
 * 统一推送
 */
public class UnifyPushMsgDto extends SimplePushMsgDto {

    public String id;

    public String action = "com.weltatix.jike.COMMON";

}
