/*
 * Reply notification whose comment is a message comment held in actionItem.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.data.comment.MessageCommentDto;
import com.weltatix.jike.data.notification.base.AbsCommentNotificationDto;

/**
 * 回复了你的吐槽
 */
public class ReplyToNotificationDto extends AbsCommentNotificationDto {

    public MessageCommentDto actionItem;

    @Override
    public BaseDto entity() {
        return actionItem;
    }

    @Override
    public BaseCommentDto getComment() {
        return actionItem;
    }

    /**
     * Overrides the base forwarding by calling actionItem directly with no type check. actionItem
     * must be set, or this throws a NullPointerException.
     */
    @Override
    public String pageName() {
        return actionItem.pageName();
    }
}
