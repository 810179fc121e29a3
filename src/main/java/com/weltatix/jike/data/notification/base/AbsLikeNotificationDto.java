/*
 * Notification backed by one NotificationUserListActionDto: entity() and every user accessor read
 * actionItem, so it must be set before any call. isUsersEmpty checks the list, not usersCount.
 */
package com.weltatix.jike.data.notification.base;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.data.user.UserDto;

import java.util.List;

public class AbsLikeNotificationDto extends NotificationDto {
    public NotificationUserListActionDto actionItem;

    @Override
    public BaseDto entity() {
        return actionItem;
    }

    public List<UserDto> getUsers() {
        return actionItem.users;
    }

    public int getUsersCount() {
        return actionItem.usersCount;
    }

    public boolean isUsersEmpty() {
        return actionItem.users.isEmpty();
    }
}
