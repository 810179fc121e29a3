/*
 * Base personal-update feed item with a null entity, which subclasses replace.
 * isFeedPersonalUpdate tests the entity, so it returns false for this base type and for any
 * subclass whose item is null.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;

/**
 * 动态流中个人动态的基类，具体内容由子类给出，如：
 * - {@link FeedPersonalUpdateOriginalPostDto}
 * - {@link FeedPersonalUpdateRepostDto}
 * - ...
 */
public class FeedPersonalUpdateDto extends FeedDto {

    @Override
    public BaseDto entity() {
        return null;
    }

    public static boolean isFeedPersonalUpdate(FeedDto dto) {
        return dto.entity() instanceof PersonalUpdateDto;
    }
}
