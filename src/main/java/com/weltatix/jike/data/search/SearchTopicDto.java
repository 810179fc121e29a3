/*
 * Search row whose entity is a topic, with a static check that identifies such rows.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.topic.TopicDto;

public class SearchTopicDto extends SearchDto {

    public TopicDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

    public static boolean isSearchTopic(SearchDto dto) {
        // A topic row with a null item fails the instanceof check and returns false.
        return dto instanceof SearchTopicDto && dto.entity() instanceof TopicDto;
    }
}
