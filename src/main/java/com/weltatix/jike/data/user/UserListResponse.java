/*
 * List response typed to UserBean items.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class UserListResponse extends ListResponse<UserBean> {

}
