/*
 * One suggested search word with its type and link.
 */
package com.weltatix.jike.data.configs;

import java.util.Locale;

public class SearchSuggestionTopicDto {

    public String type;

    public String word;

    public String link;

    public SearchSuggestionTopicDto(String word) {
        this.word = word;
    }

    /**
     * Formats the word as a small event label: "cats" gives "{word:cats}", and a null word gives
     * "{word:null}".
     */
    public String eventString() {
        return String.format(Locale.CHINA, "{word:%s}", word);
    }
}
