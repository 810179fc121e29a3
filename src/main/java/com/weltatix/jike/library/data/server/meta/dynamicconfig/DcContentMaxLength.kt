/*
 * Holds a maximum length for each kind of content, with every property starting at the default
 * written here.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
class DcContentMaxLength {
    val originalPost = 10_000
    val comment = 200
    val letter = 10_000
    val respect = 70
    val liveChat = 60
    val liveNotice = 200
}
