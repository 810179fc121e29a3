/*
 * Holds fixed default character limits, one Int for each kind of content.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
class DcContentMaxLength {
    val respect: Int = 70
    val originalPost = 3000
    val liveChat = 60
    val comment = 200
    val liveNotice = 200
}
