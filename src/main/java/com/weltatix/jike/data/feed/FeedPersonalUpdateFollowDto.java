/*
 * Feed item for a personal follow update; entity() returns the wrapped follow item.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateFollowDto;

public class FeedPersonalUpdateFollowDto extends FeedPersonalUpdateDto {
    public PersonalUpdateFollowDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

}
