/*
 * Binds ListResponse to User items; @Keep keeps the class through code shrinking.
 */
package com.weltatix.jike.library.data.server.response.user;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.user.User;

@Keep
public class RecommendUserListResponse extends ListResponse<User> {
}
