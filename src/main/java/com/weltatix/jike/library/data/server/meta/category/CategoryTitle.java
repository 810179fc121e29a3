/*
 * Holds a category heading with a name and an alias; its id joins the two.
 */
package com.weltatix.jike.library.data.server.meta.category;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import java.util.Locale;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class CategoryTitle extends TrackableItem {
    public String name;
    public String alias;

    @Override
    public String id() {
        // No separator and null prints as "null": name "Tech" with alias null gives "Technull".
        return String.format(Locale.CHINA, "%s%s", this.name, this.alias);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
