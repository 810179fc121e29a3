/*
 * Feed item that wraps a user recommendation and returns it from entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.recommend.UserRecommendDto;

public class FeedUserRecommendDto extends FeedDto {
    public UserRecommendDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

}
