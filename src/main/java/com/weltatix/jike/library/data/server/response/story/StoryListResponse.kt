/*
 * Lets a list reply of Story items be written to an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must keep the same order, the loadMoreKey string first
 * and then the data list, or reads will misalign. CREATOR is exposed as a static field through
 * @JvmField and builds instances through that constructor.
 */
package com.weltatix.jike.library.data.server.response.story

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.paging.ParcelLike
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.story.Story

@Keep
class StoryListResponse : ListResponse<Story>, ParcelLike {

    constructor()

    protected constructor(parcel: Parcel) : this() {
        loadMoreKey = parcel.readString()
        parcel.readList(data, Story::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any loadMoreKey that is not a String, including null, is written as an empty string. It
        // therefore reads back as "" rather than its original value.
        dest.writeString(loadMoreKey as? String ?: "")
        dest.writeList(data)
    }

    override fun describeContents(): Int {
        return 0
    }


    class StoryListResponseCreator : Parcelable.Creator<StoryListResponse> {
        override fun createFromParcel(parcel: Parcel): StoryListResponse {
            return StoryListResponse(parcel)
        }

        override fun newArray(size: Int): Array<StoryListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = StoryListResponseCreator()
    }
}
