/*
 * A horizontal recommendation that holds users. A static factory fills it from an existing user
 * list. Stable id and parcel contents flags come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class UserRecommend extends HorizontalRecommend {

    /**
     * Creates a new instance and appends every given user to its items, keeping the list order.
     * The caller's list itself is not stored.
     */
    public static UserRecommend buildFromUserList(List<User> users) {
        UserRecommend recommend = new UserRecommend();
        recommend.items.addAll(users);
        return recommend;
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
