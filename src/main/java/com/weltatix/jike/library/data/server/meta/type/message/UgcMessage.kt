/*
 * Defines a feed message whose stable id, read id, read type and dislike check come from passing
 * itself to shared feed helpers. It also offers a subtitle that is shown only for recommendations.
 * Parcel reading goes through the companion CREATOR into the protected Parcel constructor, which
 * leaves all field reading to Message.
 */
package com.weltatix.jike.library.data.server.meta.type.message

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.feed2.DislikeUtils
import app.feed2.ReadInfoUtils
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper

@Keep
open class UgcMessage : Message {

    /**
     * Looks only at the first scrolling subtitle. A type of "recommend" with text "Hi" gives "Hi".
     * Any other type gives an empty string, and so does an empty list.
     */
    fun recommendSubtitle(): String {
        val (text, type) = scrollingSubtitles.firstOrNull()?.let { it.text to it.type } ?: ("" to "")
        return if (type.equals("RECOMMEND", ignoreCase = true)) {
            text
        } else {
            ""
        }
    }

    companion object CREATOR : Parcelable.Creator<UgcMessage> {
        // 相关 topic 历史
        const val RELATED_TOPIC_HISTORY = "TOPIC_HISTORY"
        // 用户发过的
        const val RELATED_USER_POSTED = "USER_POSTED"

        override fun createFromParcel(source: Parcel) = UgcMessage(source)
        override fun newArray(size: Int) = arrayOfNulls<UgcMessage>(size)
    }

    constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel)

    override fun describeContents() = ParcelableHelper.describeContents(this)
    override fun stableId() = StableIdUtils.extractStableId(this)
    override fun getReadId(): String? = ReadInfoUtils.extractReadId(this)
    override fun getReadType(): String = ReadInfoUtils.extractReadType(this)
    override fun hasDislikeReason(): Boolean = DislikeUtils.hasDislikeReasons(this)
}
