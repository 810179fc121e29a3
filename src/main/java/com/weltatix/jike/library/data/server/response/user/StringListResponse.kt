/*
 * A server list response whose items are plain strings.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse

@Keep
class StringListResponse : ListResponse<String>()
