/*
 * Personal-update feed item that returns a second-repost payload from entity() instead of null.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateSecondRepostDto;

/**
 * 动态流中以二次转发动态为内容的个人动态。
 */
public class FeedPersonalUpdateSecondRepostDto extends FeedPersonalUpdateDto {
    public PersonalUpdateSecondRepostDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
