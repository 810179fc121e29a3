/*
 * Feed entry whose entity() returns its WeatherBean item, so read calls reach it when it is
 * Readable.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.WeatherBean;

@JsonType
public class FeedWeatherBean extends FeedBean {
    public WeatherBean item;

    @Override
    public JBean entity() {
        return item;
    }
}
