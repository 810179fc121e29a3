package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.notification.base.AbsLikeNotificationDto;

/**
 * 点赞了你的吐槽评论
 */
public class MessageCommentLikeNotificationDto extends AbsLikeNotificationDto {
}
