/*
 * Binds a reply that adds a privacy flag and a status string to the base ServerResponse.
 */
package com.weltatix.jike.library.data.server.response.message

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ServerResponse

@Keep
class MessagePrivateResponse(
    val isPrivate: Boolean,
    val privatizableStatus: String,
) : ServerResponse()
