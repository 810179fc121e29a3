package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateSecondRepostDto;

/**
 * Repost notification whose entity is the second-level repost item in actionItem.
 */
public class NotificationPersonalRepostDto extends NotificationDto {

    public PersonalUpdateSecondRepostDto actionItem;

    @Override
    public BaseDto entity() {
        return actionItem;
    }
}
