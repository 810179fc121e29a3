package com.weltatix.jike.data.notification;

/**
 * 回复了你的动态中的评论
 */
public class NotificationRepliedPersonalUpdateCommentDto extends PersonalUpdateCommentNotificationDto {
}
