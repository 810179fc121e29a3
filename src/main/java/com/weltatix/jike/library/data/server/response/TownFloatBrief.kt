/*
 * Holds one brief entry: icon, text, creation time, id, user and a read flag.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
data class TownFloatBrief(val activityIcon: String,
                          val content: String,
                          val createdAt: Timestamp,
                          val id: String,
                          val user: User) {
    /**
     * Starts false and sits outside the constructor, so equals, hashCode and copy ignore it.
     */
    var hasRead: Boolean = false
}
