/*
 * Topic subtype with a mutable unread count starting at zero; its read id, read type and parcel
 * flags come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.topic

import androidx.annotation.Keep

import app.feed2.ReadInfoUtils

import app.paging.ParcelableHelper

@Keep
class ToppingTopic : Topic() {

    var unreadCount = 0

    override fun getReadId() = ReadInfoUtils.extractReadId(this)

    override fun describeContents() = ParcelableHelper.describeContents(this)

    override fun getReadType() = ReadInfoUtils.extractReadType(this)
}
