/*
 * Binds a server reply carrying a list of User items via ListResponse.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class UserListResponse : ListResponse<User>()
