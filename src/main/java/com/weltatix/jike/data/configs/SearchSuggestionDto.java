/*
 * Holds the list of suggested search topics.
 */
package com.weltatix.jike.data.configs;

import java.util.List;

public class SearchSuggestionDto {

    public List<SearchSuggestionTopicDto> topic;
}
