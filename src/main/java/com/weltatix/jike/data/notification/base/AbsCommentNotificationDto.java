/*
 * Abstract notification type whose subclasses must supply the comment it refers to.
 */
package com.weltatix.jike.data.notification.base;

import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.data.notification.NotificationDto;

public abstract class AbsCommentNotificationDto extends NotificationDto {
    public abstract BaseCommentDto getComment();
}
