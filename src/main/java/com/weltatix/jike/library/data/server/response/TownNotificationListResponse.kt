/*
 * Fixes the list response type to TownNotification items as a concrete class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse

@Keep
class TownNotificationListResponse : ListResponse<TownNotification>()
