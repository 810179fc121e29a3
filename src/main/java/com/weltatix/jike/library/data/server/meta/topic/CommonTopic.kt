/*
 * Topic subtype that hands its read-tracking id, read type and parcel content flags to shared
 * helpers, and reports "comment" as its extra id.
 */
package com.weltatix.jike.library.data.server.meta.topic

import androidx.annotation.Keep

import app.feed2.ReadInfoUtils

import app.paging.ParcelableHelper

@Keep
class CommonTopic : Topic() {

    override fun getReadId() = ReadInfoUtils.extractReadId(this)

    override fun describeContents() = ParcelableHelper.describeContents(this)

    override fun extraId() = "comment"

    override fun getReadType() = ReadInfoUtils.extractReadType(this)
}
