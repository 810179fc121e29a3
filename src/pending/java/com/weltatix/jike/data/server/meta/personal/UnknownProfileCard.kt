package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.DomainParcelHelper

/**
 * Adds no fields, so only the base card's data is carried.
 */
@Keep
class UnknownProfileCard : ProfileCard() {
    override fun describeContents() = DomainParcelHelper.describeContents(this)
}
