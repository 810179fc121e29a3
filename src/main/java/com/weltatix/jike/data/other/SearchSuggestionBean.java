/*
 * Holds a list of topic strings for search suggestions. The list stays null until it is assigned.
 */
package com.weltatix.jike.data.other;

import com.weltatix.jike.data.JsonType;

import java.util.List;

/**
 * 搜索建议bean
 */
@JsonType
public class SearchSuggestionBean {
    public List<String> topic;
}
