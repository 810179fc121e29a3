/*
 * Fixes ListResponse to LiveUser, so this response carries a list of users; Keep guards it from
 * shrinking.
 */
package com.weltatix.jike.library.data.server.response.live

import androidx.annotation.Keep

import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.live.LiveUser

@Keep
class LiveUserResponse : ListResponse<LiveUser>()
