/*
 * Placeholder feed item for creating a new custom topic, carrying remaining-count text; its id is
 * the class's simple name, so every instance has the same id.
 */
package com.weltatix.jike.data.customtopic;

import app.collections.FeedInsertable;
public class CustomTopicCreateNewDto extends CustomTopicDto implements FeedInsertable {
    public String remainCountText;

    public CustomTopicCreateNewDto() {
        id = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return 0;
    }
}
