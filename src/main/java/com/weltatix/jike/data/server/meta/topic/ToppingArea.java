/*
 * Describes a pinned area of a topic, holding either text links or a picture banner as chosen by
 * type, each one trackable.
 */
package com.weltatix.jike.data.server.meta.topic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ToppingArea extends TrackableItem {

    public static String TYPE_TEXT = "text";
    public static String TYPE_BANNER = "banner";

    public String type;

    public Picture banner;

    /**
     * Initialized to an empty list, so a freshly constructed area has no texts instead of null.
     */
    public List<Text> texts = new ArrayList<>();

    @Keep
    public class Picture extends TrackableItem {
        public String picUrl;

        public String linkUrl;
    }

    @Keep
    public class Text extends TrackableItem {
        public String title;

        public String tag;

        public String linkUrl;
    }
}
