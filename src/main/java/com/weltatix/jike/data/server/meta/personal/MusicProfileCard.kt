/*
 * Profile card holding a mutable list of UgcMessage items plus a play count kept as a string.
 */
package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import app.paging.ParcelableHelper
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

@Keep
class MusicProfileCard : ProfileCard() {
    var musics = mutableListOf<UgcMessage>()
    var playCount = ""

    override fun describeContents() = ParcelableHelper.describeContents(this)
}
