/*
 * Records one gift that was given, with when it was endowed, which Gift and which user, all
 * required.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import app.util.Timestamp

@Keep
class GiftRecord(
        val endowedAt: Timestamp,
        val product: Gift,
        val user: User

) : TypeNeo()
