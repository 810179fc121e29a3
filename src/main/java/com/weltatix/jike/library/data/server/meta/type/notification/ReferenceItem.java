/*
 * Holds the object a notification refers to: its id, content, target type and image URL, with a
 * status that decides validity.
 */
package com.weltatix.jike.library.data.server.meta.type.notification;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class ReferenceItem extends TypeNeo {

    public String id;
    public String content;
    public String targetType;
    public String referenceImageUrl;
    public String status;

    public boolean isValid() {
        // Only an exact "NORMAL" passes; unlike ActionItem, a null or empty status is invalid.
        return "NORMAL".equals(status);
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
