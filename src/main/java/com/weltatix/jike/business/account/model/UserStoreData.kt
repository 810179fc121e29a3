/*
 * Stores optional anonymous credentials alongside an optional user response, and either may be
 * null.
 */
package com.weltatix.jike.business.account.model

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.response.user.UserResponse

@Keep
data class UserStoreData(val anonymous: Anonymous?, val response: UserResponse?)
