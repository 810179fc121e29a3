/*
 * Notification bean that also carries the comment the notification refers to.
 */
package com.weltatix.jike.model.bean.notification;

import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.notification.NotificationBean;
public class CommentNotificationBean extends NotificationBean {

    public CommentBean comment;
}
