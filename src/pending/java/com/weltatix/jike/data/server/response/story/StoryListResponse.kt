/*
 * List response of Story items that round-trips through an Android Parcel, writing the load-more
 * key and then the list, and reading them back in that same order.
 */
package com.weltatix.jike.data.server.response.story

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import app.paging.ParcelLike
import com.weltatix.jike.library.data.server.meta.story.Story

@Keep
class StoryListResponse() : ListResponse<Story>(), ParcelLike {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null key or one that is not a String is written as an empty string and read back as
        // empty, not null.
        dest.writeString((loadMoreKey as? String) ?: "")
        dest.writeList(data)
    }

    override fun describeContents() = 0

    protected constructor(parcel: Parcel) : this() {
        loadMoreKey = parcel.readString()
        parcel.readList(data, Story::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<StoryListResponse> {
        override fun createFromParcel(parcel: Parcel) = StoryListResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<StoryListResponse>(size)
    }

}
