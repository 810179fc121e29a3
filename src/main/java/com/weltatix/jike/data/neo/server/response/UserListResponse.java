/*
 * Typed list response whose items are User objects, kept through code shrinking by @Keep.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponseDto;
import com.weltatix.jike.data.neo.server.meta.User;

@Keep
public class UserListResponse extends ListResponseDto<User> {
}
