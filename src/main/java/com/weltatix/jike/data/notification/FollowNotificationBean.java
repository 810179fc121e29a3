/*
 * Notification subtype that carries a ref string and a user on top of the shared fields.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.user.UserBean;

@JsonType
public class FollowNotificationBean extends NotificationBean {
    public String ref;
    public UserBean user;
}
