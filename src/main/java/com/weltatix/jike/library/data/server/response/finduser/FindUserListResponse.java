/*
 * A ListResponse of FindUser items, built on the library.data.domain base rather than core.domain.
 */
package com.weltatix.jike.library.data.server.response.finduser;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.finduser.FindUser;

@Keep
public class FindUserListResponse extends ListResponse<FindUser> {
}
