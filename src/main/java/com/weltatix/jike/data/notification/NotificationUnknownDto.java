/*
 * Fallback notification tagged "UNKNOWN" with no entity. As a result, every forwarding method in
 * NotificationDto returns its default.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.base.BaseDto;

public class NotificationUnknownDto extends NotificationDto {

    public NotificationUnknownDto() {
        this.type = "UNKNOWN";
    }

    @Override
    public BaseDto entity() {
        return null;
    }
}
