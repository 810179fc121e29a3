/*
 * Trackable record of a picture, name, selection flag, loose parameter list, and suggested topic
 * name, description and preview.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import java.util.ArrayList;
import java.util.List;

@Keep
public class BotSearchResult extends TrackableItem {

    public String pic;
    public String name;
    public boolean selected;
    /**
     * Starts as an empty list, not null, and its elements are untyped.
     */
    public List<Object> parameters = new ArrayList<>();
    public String suggestedTopicName;
    public String suggestedTopicDesc;
    public String preview;
}
