/*
 * Feed item wrapping a bulletin, which entity() hands to FeedDto's delegation.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.BulletinDto;

public class FeedBulletinDto extends FeedDto {
    public BulletinDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
