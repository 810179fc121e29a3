/*
 * Profile card subclass that adds no fields of its own to the base card.
 */
package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import app.paging.ParcelableHelper

@Keep
class UnknownProfileCard : ProfileCard() {
    override fun describeContents() = ParcelableHelper.describeContents(this)
}
