/*
 * Fixes the generic ListResponse to AvatarGreet items; @Keep stops minification from removing this
 * class.
 */
package com.weltatix.jike.data.server.response

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.type.notification.AvatarGreet

@Keep
class AvatarGreetListResponse : ListResponse<AvatarGreet>()
