/*
 * Personal-update feed item whose entity() returns an original-post payload instead of the base
 * class's null.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;

/**
 * 动态流中以原创动态为内容的个人动态。
 */
public class FeedPersonalUpdateOriginalPostDto extends FeedPersonalUpdateDto {
    public PersonalUpdateOriginalPostDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
