/*
 * Binds ListResponse to User and adds no members of its own.
 */
package com.weltatix.jike.data.neo.server.response.user;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.User;

@Keep
public class UserListResponse extends ListResponse<User> {
}
