/*
 * List response of UgcMessage items with a title that starts as an empty string and is never null.
 */
package com.weltatix.jike.data.server.response.message

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

@Keep
class MessageRadioListResponse : ListResponse<UgcMessage>() {
    var title: String = ""
}
