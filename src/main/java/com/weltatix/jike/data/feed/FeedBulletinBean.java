/*
 * Feed entry whose entity() returns its BulletinBean item, so read calls reach it when it is
 * Readable.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.BulletinBean;

@JsonType
public class FeedBulletinBean extends FeedBean {
    public BulletinBean item;

    @Override
    public JBean entity() {
        return item;
    }
}
