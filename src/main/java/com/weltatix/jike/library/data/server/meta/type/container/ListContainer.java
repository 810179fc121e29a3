/*
 * Feed item that wraps a list of trackable children and keeps their page tracking in step with its
 * own. Each page name or referrer set on the container is applied to the container first and then
 * to every child in list order.
 */
package com.weltatix.jike.library.data.server.meta.type.container;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class ListContainer<T extends TrackableItem> extends TypeNeo {
    protected List<T> items;

    public ListContainer() {
        // The list starts empty, so the tracking loops run zero times on a new container instead
        // of failing.
        items = new ArrayList<>();
    }

    public List<T> items() {
        // Hands back the held list itself, so changes made by the caller alter what the tracking
        // loops visit.
        return items;
    }

    @Override
    public void setPageNameValue(int id, int value) {
        super.setPageNameValue(id, value);
        for (T item : items()) {
            item.setPageNameValue(id, value);
        }
    }

    @Override
    public void setPageRefValue(String key, String value) {
        super.setPageRefValue(key, value);
        for (T item : items()) {
            item.setPageRefValue(key, value);
        }
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
