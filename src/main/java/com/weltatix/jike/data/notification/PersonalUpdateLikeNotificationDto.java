package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.notification.base.AbsLikeNotificationDto;

/**
 * 赞了你的动态
 */
public class PersonalUpdateLikeNotificationDto extends AbsLikeNotificationDto {
}
