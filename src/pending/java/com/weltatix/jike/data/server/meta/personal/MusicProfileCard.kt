package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.DomainParcelHelper
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

@Keep
class MusicProfileCard : ProfileCard() {
    var musics = mutableListOf<UgcMessage>()
    /**
     * Play count is stored as text and is empty by default.
     */
    var playCount = ""

    override fun describeContents() = DomainParcelHelper.describeContents(this)
}
