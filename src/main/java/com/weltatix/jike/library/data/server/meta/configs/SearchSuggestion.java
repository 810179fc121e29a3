/*
 * Holds suggested search topics; the list is null when absent.
 */
package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SearchSuggestion {
    public List<SearchSuggestionTopic> topic;
}
