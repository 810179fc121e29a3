/*
 * Binds a list of UgcMessage items and adds a mutable title that starts as an empty string.
 */
package com.weltatix.jike.library.data.server.response.message

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

@Keep
class MessageRadioListResponse : ListResponse<UgcMessage>() {
    var title = ""
}
