/*
 * Wraps one trackable child and lets it speak for the container: the view key, page tracking and
 * in-place updates all go to the child. The container's own presentingType is used only as a
 * fallback.
 */
package com.weltatix.jike.library.data.server.meta.type.container;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import app.feed2.SelfUpdatable;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class SingleContainer<T extends TrackableItem> extends TypeNeo implements SelfUpdatable {
    public String id;
    public T item;

    @Override
    public String presentingType() {
        // Example: an item whose presentingType is "POST" makes the container report "POST"; an
        // item that is not a TypeNeo, or has an empty key, leaves the container's own key.
        if (item instanceof TypeNeo && !TextUtils.isEmpty(((TypeNeo) item).presentingType())) {
            return ((TypeNeo) item).presentingType();
        }
        return super.presentingType();
    }

    @Override
    public void setPageNameValue(int id, int value) {
        super.setPageNameValue(id, value);
        // Called without a null check, so item must be set before page values are applied.
        item.setPageNameValue(id, value);
    }

    @Override
    public void setPageRefValue(String key, String value) {
        super.setPageRefValue(key, value);
        item.setPageRefValue(key, value);
    }

    @Override
    public boolean updateSelf(Object newObj) {
        // Only the child is updated; returns false when the item is not SelfUpdatable or rejects
        // the new object.
        return item instanceof SelfUpdatable && ((SelfUpdatable) item).updateSelf(newObj);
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
