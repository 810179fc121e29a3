/*
 * Deprecated personal-update feed item for replying to an update; entity() returns its
 * PersonalUpdateCreateCommentDto item.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateCreateCommentDto;

/**
 * 动态流中回复某条动态的「样式」。
 */
@Deprecated
public class FeedPersonalUpdateCreateCommentDto extends FeedPersonalUpdateDto {
    public PersonalUpdateCreateCommentDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
