/*
 * Feed item wrapping a weather payload, returned from entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.WeatherDto;

public class FeedWeatherDto extends FeedDto {
    public WeatherDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
