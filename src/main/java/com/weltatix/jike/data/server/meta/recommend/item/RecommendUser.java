/*
 * A User subtype that also holds a second User in a transient field, which Java serialization
 * skips; its Parcelable contents flags and its stable id both come from helper utilities given
 * this object.
 */
package com.weltatix.jike.data.server.meta.recommend.item;

import androidx.annotation.Keep;

import app.paging.ParcelableHelper;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.user.User;

@Keep
public class RecommendUser extends User {

    public transient User recommendUser;

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
