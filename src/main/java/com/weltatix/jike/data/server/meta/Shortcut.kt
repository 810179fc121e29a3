package com.weltatix.jike.data.server.meta

import androidx.annotation.Keep

/**
 * One entry of the home page's shortcuts row: its text, tag and picture, the link it opens and its
 * style (GRAY once opened); showDivider and tracked are client-side and not read from the payload.
 */
@Keep
class Shortcut {
    var id: String? = null
    var type: String? = null
    var contentType: String? = null
    var url: String? = null
    var content: String? = null
    var tag: String? = null
    var picUrl: String? = null
    var style: String? = null
    @Transient
    var showDivider: Boolean = false
    @Transient
    var tracked: Boolean = false
}
