/*
 * Feed item wrapping a daily entry, so its jid is type plus that entry's jid.
 */
package com.weltatix.jike.model.bean.feed;

import com.weltatix.jike.data.daily.DailyBean;
import com.weltatix.jike.model.bean.base.JikeBean;

public class FeedDailyBean extends FeedBean {

    public DailyBean item;

    @Override
    public JikeBean feedEntity() {
        return item;
    }
}
