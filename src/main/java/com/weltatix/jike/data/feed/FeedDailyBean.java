/*
 * Feed entry whose entity() returns its DailyBean item, so read calls use the "DAILY" type and
 * issue id.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.daily.DailyBean;

@JsonType
public class FeedDailyBean extends FeedBean {
    public DailyBean item;

    @Override
    public JBean entity() {
        return item;
    }
}
