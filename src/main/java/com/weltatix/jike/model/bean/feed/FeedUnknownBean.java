/*
 * Feed item with no wrapped entity, so its jid is type plus identity hash.
 */
package com.weltatix.jike.model.bean.feed;

import com.weltatix.jike.model.bean.base.JikeBean;

/**
 * 未知类型的feed 类型
 */
public class FeedUnknownBean extends FeedBean {

    @Override
    public JikeBean feedEntity() {
        return null;
    }
}
