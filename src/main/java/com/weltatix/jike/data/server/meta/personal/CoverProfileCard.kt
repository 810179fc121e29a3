/*
 * Profile card with a picture URL and a subtitle on top of the shared card fields.
 */
package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import app.paging.ParcelableHelper

@Keep
class CoverProfileCard : ProfileCard() {
    var picUrl = ""
    var subtitle = ""

    override fun describeContents() = ParcelableHelper.describeContents(this)
}
