/*
 * Title row for a comment list that can be inserted into a feed, with a flag saying whether
 * ordering is enabled.
 */
package com.weltatix.jike.data.comment;

import app.collections.FeedInsertable;
import java.util.Locale;

public class BaseCommentTitleDto extends BaseCommentDto implements FeedInsertable {

    public final boolean enableOrder;

    public final String title;

    public BaseCommentTitleDto(String title, boolean enableOrder) {
        this.title = title;
        this.enableOrder = enableOrder;
        // The id is the class's simple name followed by the title's hashCode, so equal titles give
        // equal ids; a null title throws NullPointerException.
        commentId = String.format(Locale.US, "%s%s", getClass().getSimpleName(), title.hashCode());
    }

    @Override
    public int insertType() {
        return 0;
    }
}
