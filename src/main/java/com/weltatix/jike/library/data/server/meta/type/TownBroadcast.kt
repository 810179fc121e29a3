/*
 * Immutable record of a broadcast: picture, text content, posting user, action description, brand
 * picture and link, with no behaviour of its own.
 */
package com.weltatix.jike.library.data.server.meta.type

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class TownBroadcast(
    val picture: Picture,
    val content: String,
    val user: User,
    val actionDescription: String,
    val brand: Picture,
    val link: String) {
}
