/*
 * One suggested search word with its type, link and read-tracking data.
 */
package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

import app.feed2.ReadTrackInfoProvider;
import app.feed2.ReadTrackUtils;

@Keep
public class SearchSuggestionTopic implements ReadTrackInfoProvider {
    public String type = "NORMAL";
    public String word;
    public Object readTrackInfo;

    public String link;

    public SearchSuggestionTopic(String word) {
        this.word = word;
    }

    public boolean isHot() {
        // Only the exact, case-sensitive value HOT counts; the NORMAL default and any other type
        // are not hot.
        return this.type.equals("HOT");
    }

    @Override
    public Object getReadTrackInfo() {
        return readTrackInfo;
    }

    /**
     * Does not set the field itself; recording is left to ReadTrackUtils.recordReadTrack.
     */
    public void setReadTrackInfo(Object readTrackInfo) {
        ReadTrackUtils.recordReadTrack(this, readTrackInfo);
    }
}
