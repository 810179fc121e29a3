/*
 * Follow notification whose entity is a user-list action item.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.notification.base.NotificationUserListActionDto;

public class FollowNotificationDto extends NotificationDto {
    public NotificationUserListActionDto actionItem;

    @Override
    public BaseDto entity() {
        return actionItem;
    }

    public static boolean isFollowNotification(NotificationDto notification) {
        // The instanceof checks return false when actionItem is null, so a follow notification
        // without an action item is rejected.
        return notification instanceof FollowNotificationDto && notification.entity() instanceof NotificationUserListActionDto;
    }
}
