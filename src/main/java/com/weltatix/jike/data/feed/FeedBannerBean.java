/*
 * Feed entry whose entity() returns its BannerBean item, so read calls reach it when it is
 * Readable.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.banner.BannerBean;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class FeedBannerBean extends FeedBean {
    public BannerBean item;

    @Override
    public JBean entity() {
        return item;
    }
}
