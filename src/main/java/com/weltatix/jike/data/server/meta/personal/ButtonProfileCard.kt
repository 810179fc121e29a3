/*
 * Profile card carrying a button label on top of the shared card fields.
 */
package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import app.paging.ParcelableHelper

@Keep
class ButtonProfileCard : ProfileCard() {
    var buttonText = ""

    override fun describeContents() = ParcelableHelper.describeContents(this)
}
