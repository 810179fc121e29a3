/*
 * Search suggestion holding a word, type, link and read-tracking info; type starts as "NORMAL",
 * and only "HOT" marks it as hot.
 */
package com.weltatix.jike.data.server.meta.configs;

import androidx.annotation.Keep;

import com.weltatix.jike.data.base.behavior.ReadTrackable;
import com.weltatix.jike.data.base.behavior.ReadTrackUtils;

@Keep
public class SearchSuggestionTopic implements ReadTrackable {
    public String word;
    public String type;
    public String link;
    public Object readTrackInfo;

    public SearchSuggestionTopic(String word) {
        this.type = "NORMAL";
        this.word = word;
    }

    public boolean isHot() {
        // Calling equals on the constant makes a null type return false instead of throwing.
        return "HOT".equals(this.type);
    }

    @Override
    public Object getReadTrackInfo() {
        return this.readTrackInfo;
    }

    public void setReadTrackInfo(Object readTrackInfo) {
        // Goes through ReadTrackUtils instead of assigning the field directly.
        ReadTrackUtils.setReadTrackInfo(this, readTrackInfo);
    }
}
