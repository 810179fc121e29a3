/*
 * Comment notification whose actionItem is both the entity and the comment.
 * NotificationCommentPersonalUpdateDto and NotificationRepliedPersonalUpdateCommentDto reuse it
 * unchanged.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.data.comment.PersonalUpdateCommentDto;
import com.weltatix.jike.data.notification.base.AbsCommentNotificationDto;

/**
 * 动态评论相关通知
 */
public class PersonalUpdateCommentNotificationDto extends AbsCommentNotificationDto {

    public PersonalUpdateCommentDto actionItem;

    @Override
    public BaseDto entity() {
        return actionItem;
    }

    /**
     * Returns the same object as entity(), so both views stay in sync.
     */
    @Override
    public BaseCommentDto getComment() {
        return actionItem;
    }
}
