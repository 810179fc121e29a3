/*
 * Base profile card with text and link fields that default to empty strings, plus a user reference
 * that is left out of serialization; subclasses add their own fields.
 */
package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import app.paging.ParcelableHelper
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
open class ProfileCard : TypeNeo() {

    var title = ""
    var content = ""
    var iconUrl = ""
    var url = ""
    var targetType = ""

    // 不能序列化
    @Transient
    var user: User? = null

    override fun describeContents() = ParcelableHelper.describeContents(this)

    /**
     * The id is the five text fields joined with no separator. For example, title "A" and content
     * "B" with the rest empty give "AB". The user is not part of it.
     */
    override fun stableId() = title + content + iconUrl + url + targetType

    companion object {
        const val TYPE_COVER = "cover"
        const val TYPE_PICTURE = "picture"
        const val TYPE_MUSIC = "music"
        const val TYPE_BUTTON = "button"
        const val TYPE_STORY = "story"
    }
}
