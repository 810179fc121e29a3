/*
 * Fallback feed item: its type is set to "UNKNOWN" and entity() is null, so FeedDto's delegations
 * return "" or null.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;

public class FeedUnknownDto extends FeedDto {

    public FeedUnknownDto() {
        this.type = "UNKNOWN";
    }

    @Override
    public BaseDto entity() {
        return null;
    }
}
