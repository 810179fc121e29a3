package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import app.paging.PageData
import com.weltatix.jike.library.data.domain.ServerResponse

/**
 * The server's answer to a doodle action: the doodle state of the profile after it.
 */
@Keep
class XmasDoodleDataResponse : ServerResponse(), PageData<XmasDoodleResponse> {
    var data: XmasDoodleResponse? = null

    override fun data(): XmasDoodleResponse? = data
}
