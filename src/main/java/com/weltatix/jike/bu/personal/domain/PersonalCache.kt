/*
 * Holds a personal page's profile cards, which start as an empty list, and its user response,
 * which stays null until set.
 */
package com.weltatix.jike.bu.personal.domain

import androidx.annotation.Keep
import com.weltatix.jike.data.server.meta.personal.ProfileCard
import com.weltatix.jike.library.data.server.response.user.UserResponse

/**
 * personal page cache
 */
@Keep
class PersonalCache {
    companion object

    var cards: List<ProfileCard> = mutableListOf()
    var userResponse: UserResponse? = null
}
