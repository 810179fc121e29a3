package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.DomainParcelHelper

@Keep
class PictureProfileCard : ProfileCard() {
    /**
     * Starts as an empty mutable list rather than null.
     */
    var picUrls = mutableListOf<String>()

    override fun describeContents() = DomainParcelHelper.describeContents(this)
}
