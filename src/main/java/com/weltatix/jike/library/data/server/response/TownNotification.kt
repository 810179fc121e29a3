/*
 * A TypeNeo subtype holding one notification: id, icon, type, text, time, users, room and an
 * optional Button.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class TownNotification(
        val id: String,
        val activityIcon: String,
        val activityType: Int,
        val content: String,
        val button: Button?,
        val createdAt: Timestamp,
        val relatedUsers: List<User>,
        val roomName: String,
        val roomType: Int
) : TypeNeo() {
    /**
     * Pairs a button's label text with its url; kept from shrinking like its outer class.
     */
    @Keep
    data class Button(val text: String, val url: String)
}
