/*
 * A suggestion word with a type that starts as NORMAL; isHot is true only for type HOT, and
 * eventString returns the word.
 */
package com.weltatix.jike.data.neo.server.meta.configs;

import android.support.annotation.Keep;

@Keep
public class SearchSuggestionTopic {

    public String word;
    public String type = "NORMAL";
    public String link;

    public SearchSuggestionTopic(String word) {
        this.word = word;
    }

    public boolean isHot() {
        return type.equals("HOT");
    }

    public String eventString() {
        return word;
    }
}
