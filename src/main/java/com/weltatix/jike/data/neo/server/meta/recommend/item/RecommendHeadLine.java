/*
 * A recommended headline card held as public fields; hasMask is true when title or tag is
 * non-null, even when that value is empty.
 */
package com.weltatix.jike.data.neo.server.meta.recommend.item;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class RecommendHeadLine extends ClientData {

    public transient boolean tracked;
    public String id;
    public String cardType;
    public String url;
    public String type;
    public String ref;
    public String title;
    public String tag;
    public String picUrl;

    public boolean hasMask() {
        return title != null || tag != null;
    }

}
