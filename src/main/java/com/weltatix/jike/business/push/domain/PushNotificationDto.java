/*
 * Plain holder for a push notification's id, url and action.
 */
package com.weltatix.jike.business.push.domain;

public class PushNotificationDto {
    /**
     * 推送 id
     */
    public String id;

    public String url;

    public String action;
}
