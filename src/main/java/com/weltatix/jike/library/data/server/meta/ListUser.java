/*
 * A ListContainer of User entries. describeContents and stableId delegate to the shared helpers,
 * so its identity follows StableIdUtils like other feed items.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.container.ListContainer;
import com.weltatix.jike.library.data.server.meta.user.User;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class ListUser extends ListContainer<User> {
    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
