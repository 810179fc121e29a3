/*
 * One coin bill entry: the amount as both a number and display text, the creation time, a
 * description and the platform, with an optional user and status text.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import app.util.Timestamp

@Keep
class Bill(
        val amount: Int,
        val amountStr: String,
        val createdAt: Timestamp,
        val description: String,
        val platform: String,
        val user: User? = null,

        val statusDescription: String? = null
) : TypeNeo() {
    /**
     * Not a constructor parameter, so it stays empty until something sets it.
     */
    var billType: String = ""
}
