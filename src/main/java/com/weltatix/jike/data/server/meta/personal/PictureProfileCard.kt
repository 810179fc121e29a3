/*
 * Profile card holding a mutable list of picture URL strings, empty by default.
 */
package com.weltatix.jike.data.server.meta.personal

import androidx.annotation.Keep
import app.paging.ParcelableHelper

@Keep
class PictureProfileCard : ProfileCard() {
    var picUrls = mutableListOf<String>()

    override fun describeContents() = ParcelableHelper.describeContents(this)
}
