/*
 * Fixes ListResponse's item type to Respect, adding nothing; @Keep shields it from code shrinking.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.user.Respect

@Keep
class RespectListResponse : ListResponse<Respect>()
