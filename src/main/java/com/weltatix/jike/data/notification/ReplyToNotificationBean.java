/*
 * Notification subtype that carries the comment of a reply beyond the shared fields.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.comment.CommentBean;

@JsonType
public class ReplyToNotificationBean extends NotificationBean {
    public CommentBean comment;
}
