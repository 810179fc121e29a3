package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.base.BaseDto;

/**
 * Item a notification refers to, with status deciding whether it can be shown.
 */
public class NotificationReferenceDto extends BaseDto {

    public String status;

    public String id;
    public String content;
    public String referenceImageUrl;

    public boolean isValid() {
        // Only the exact status "NORMAL" is valid; a null or any other status is not.
        return "NORMAL".equals(status);
    }
}
