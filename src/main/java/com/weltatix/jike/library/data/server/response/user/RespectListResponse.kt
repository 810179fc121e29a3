/*
 * Binds a server reply carrying a list of Respect items via ListResponse.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.user.Respect

@Keep
class RespectListResponse : ListResponse<Respect>()
