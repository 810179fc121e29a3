/*
 * Holds the list of suggested topics in the field topic.
 */
package com.weltatix.jike.data.neo.server.meta.configs;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SearchSuggestion {

    public List<SearchSuggestionTopic> topic;
}
