/*
 * A list recommendation of users.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.recommend.item.RecommendUser;

import java.util.List;

@Keep
public class UserRecommend extends ListRecommend<RecommendUser> {

    /**
     * Copies the given users into items; a null list throws. Later changes to the passed list do
     * not affect the result.
     */
    public static UserRecommend buildFromUserList(List<RecommendUser> users) {
        UserRecommend userRecommend = new UserRecommend();
        userRecommend.items.addAll(users);
        return userRecommend;
    }
}
