package com.weltatix.jike.data.notification;

/**
 * 回应了你的动态
 */
public class NotificationCommentPersonalUpdateDto extends PersonalUpdateCommentNotificationDto {
}
