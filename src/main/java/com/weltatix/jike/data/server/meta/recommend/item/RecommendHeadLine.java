/*
 * Holds the fields of one recommended headline card, all plain strings. The tracked flag is
 * transient, so Java serialization and Gson's default settings skip it.
 */
package com.weltatix.jike.data.server.meta.recommend.item;

import android.support.annotation.Keep;

import com.weltatix.jike.data.client.ClientData;

@Keep
public class RecommendHeadLine extends ClientData {

    public String tag;
    public String cardType;

    public String picUrl;

    public String title;

    public String url;
    public String type;
    public String ref;

    public String id;

    public transient boolean tracked;

    /**
     * True when title or tag is non-null; an empty string still counts as present.
     */
    public boolean hasMask() {
        return (title != null) || (tag != null);
    }

}
