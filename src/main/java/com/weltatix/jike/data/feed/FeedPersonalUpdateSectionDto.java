/*
 * Feed item for a personal update section; entity() returns the wrapped section item.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateSectionDto;

public class FeedPersonalUpdateSectionDto extends FeedPersonalUpdateDto {
    public PersonalUpdateSectionDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
