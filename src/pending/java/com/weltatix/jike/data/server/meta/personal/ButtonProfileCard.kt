package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.DomainParcelHelper

@Keep
class ButtonProfileCard : ProfileCard() {
    /**
     * Defaults to an empty string, never null.
     */
    var buttonText = ""

    override fun describeContents() = DomainParcelHelper.describeContents(this)
}
