/*
 * Binds ListResponse to RecommendUser and adds no members, so all of its behaviour comes from the
 * parent.
 */
package com.weltatix.jike.data.neo.server.response.user;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.recommend.item.RecommendUser;

@Keep
public class RecommendUserListResponse extends ListResponse<RecommendUser> {
}
