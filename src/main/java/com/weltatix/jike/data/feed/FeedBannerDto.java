/*
 * Feed item wrapping a banner, which entity() hands to FeedDto's delegation.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.banner.BannerDto;
import com.weltatix.jike.data.base.BaseDto;

public class FeedBannerDto extends FeedDto {
    public BannerDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
