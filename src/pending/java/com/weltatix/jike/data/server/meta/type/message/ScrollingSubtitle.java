/*
 * A trackable feed item that holds a display text and a type string; both of its overrides hand
 * this object to shared helpers, one for the parcel contents description and one for the stable
 * id.
 */
package com.weltatix.jike.data.server.meta.type.message;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
@Keep
public class ScrollingSubtitle extends TrackableItem {

    public String text;
    public String type;

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
