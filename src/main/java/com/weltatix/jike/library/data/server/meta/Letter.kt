package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * A direct message ("letter") between two users.
 */
@Keep
data class Letter(
    val id: String = "",
    val content: String = "",
    val sender: User = User(),
    val recipient: User = User(),
    val createdAt: Timestamp = Timestamp.unset(),
)
