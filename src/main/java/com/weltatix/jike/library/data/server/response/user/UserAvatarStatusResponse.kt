/*
 * A single-item server response carrying one UserAvatarStatus; @Keep holds the class through code
 * shrinking.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.user.UserAvatarStatus

@Keep
class UserAvatarStatusResponse : SingleResponse<UserAvatarStatus>()
