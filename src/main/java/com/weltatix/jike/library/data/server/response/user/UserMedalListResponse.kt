/*
 * Binds a server reply carrying a list of Medal items via ListResponse.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.user.Medal

@Keep
class UserMedalListResponse : ListResponse<Medal>()
