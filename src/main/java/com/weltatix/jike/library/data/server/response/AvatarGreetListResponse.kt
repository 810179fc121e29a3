/*
 * Fixes the generic list response to AvatarGreet items as one concrete, named class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.type.notification.AvatarGreet

@Keep
class AvatarGreetListResponse : ListResponse<AvatarGreet>()
