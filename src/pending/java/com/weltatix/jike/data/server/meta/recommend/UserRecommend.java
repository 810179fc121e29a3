/*
 * A horizontal recommendation of users, with a factory that wraps a ready list of users.
 */
package com.weltatix.jike.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.List;

@Keep
public class UserRecommend extends HorizontalRecommend {

    /**
     * Appends every user, in order, to the inherited items list of a fresh instance; an empty
     * input yields an empty recommendation.
     */
    public static UserRecommend buildFromUserList(List<User> users) {
        UserRecommend userRecommend = new UserRecommend();
        userRecommend.items.addAll(users);
        return userRecommend;
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
