/*
 * Back-to-top feed item whose entity is a divider; it overrides hasDivider() to false, turning off
 * the FeedDto default.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;

/**
 * 常规动态回到顶部
 */

public class FeedBackToTopDto extends FeedDto {

    public DividerDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

    @Override
    public boolean hasDivider() {
        return false;
    }
}
