package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.notification.base.AbsLikeNotificationDto;

/**
 * 赞了你在动态中的评论
 */
public class PersonalUpdateCommentLikeNotificationDto extends AbsLikeNotificationDto {
}
