/*
 * A Message subtype that can be rebuilt from a Parcel through its Creator, and that hands read
 * tracking, contents description, the dislike check and the stable id to shared helpers.
 * recommendSubtitle looks only at the first scrolling subtitle.
 */
package com.weltatix.jike.data.server.meta.type.message

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.DislikeUtils
import app.feed2.ReadInfoUtils
import app.feed2.StableIdUtils

@Keep
open class UgcMessage : Message {

    constructor()

    protected constructor(parcel: Parcel) : super(parcel)


    /**
     * Returns the first subtitle's text only when its type equals RECOMMEND, ignoring case; an
     * empty list or any other type gives "". For example, type "recommend" with text "Hi" returns
     * "Hi".
     */
    fun recommendSubtitle(): String {
        return (scrollingSubtitles.firstOrNull()?.let { it.text to it.type } ?: ("" to ""))
                .let {
                    val text = it.first
                    if (it.second.equals("RECOMMEND", true)) {
                        text
                    } else {
                        ""
                    }
                }
    }

    override fun describeContents() = ContentsDescriber.describeContents(this)

    override val readId: String
        get() = ReadInfoUtils.extractReadId(this)

    override val readType: String
        get() = ReadInfoUtils.extractReadType(this)

    /**
     * 消息是否可以选择不再显示
     */
    override fun hasDislikeReason() = DislikeUtils.hasDislikeReasons(this)

    override fun stableId() = StableIdUtils.extractStableId(this)


    companion object {

        const val RELATED_USER_POSTED = "USER_POSTED"

        const val RELATED_TOPIC_HISTORY = "TOPIC_HISTORY"

        // A static field through @JvmField, where Android's Parcelable lookup expects CREATOR; it
        // restores instances through the protected Parcel constructor.
        @JvmField
        val CREATOR = UgcMessage.Creator()
    }

    class Creator : Parcelable.Creator<UgcMessage> {
        override fun createFromParcel(source: Parcel) = UgcMessage(source)

        override fun newArray(size: Int): Array<UgcMessage?> = arrayOfNulls(size)
    }

}
