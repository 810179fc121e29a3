/*
 * Personal-update feed item that returns a repost payload from entity() rather than null.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateRepostDto;

/**
 * 动态流中以转发动态为内容的个人动态。
 */
public class FeedPersonalUpdateRepostDto extends FeedPersonalUpdateDto {
    public PersonalUpdateRepostDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
