/*
 * Holds a user's notification, privacy, discovery, video and feed settings as one immutable value
 * and converts it to and from an Android Parcel. writeToParcel writes three strings and eleven
 * booleans in field order, each boolean as 1 or 0. The nested creator reads them back in exactly
 * that order, so any added or reordered field must change both methods together. The framework
 * finds the creator through the CREATOR field.
 */
package com.weltatix.jike.library.data.server.meta.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserPreferences(
        val replyNotificationAllowGroup: String,
        val mailBoxNotificationAllowGroup: String,
        val likeNotificationOn: Boolean,
        val respectNotificationOn: Boolean,
        val followedNotificationOn: Boolean,
        val mentionNotificationOn: Boolean,
        val enableOperationPush: Boolean,
        val privateTopicSubscribe: Boolean,
        val undiscoverableByPhoneNumber: Boolean,
        val undiscoverableByWeiboUser: Boolean,
        val autoPlayVideo: Boolean,
        val followingUpdatesSortBy: String,
        val personalizedRecommendationOn: Boolean,
        val exploreHomemadeFeedPageOn: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A Parcel stores no field names, so values are matched only by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(replyNotificationAllowGroup)
        writeString(mailBoxNotificationAllowGroup)
        writeInt(if (likeNotificationOn) 1 else 0)
        writeInt(if (respectNotificationOn) 1 else 0)
        writeInt(if (followedNotificationOn) 1 else 0)
        writeInt(if (mentionNotificationOn) 1 else 0)
        writeInt(if (enableOperationPush) 1 else 0)
        writeInt(if (privateTopicSubscribe) 1 else 0)
        writeInt(if (undiscoverableByPhoneNumber) 1 else 0)
        writeInt(if (undiscoverableByWeiboUser) 1 else 0)
        writeInt(if (autoPlayVideo) 1 else 0)
        // This string sits between two boolean groups, so the reader takes it at the same slot,
        // after the ninth int.
        writeString(followingUpdatesSortBy)
        writeInt(if (personalizedRecommendationOn) 1 else 0)
        writeInt(if (exploreHomemadeFeedPageOn) 1 else 0)
    }

    class UserPreferencesCreator : Parcelable.Creator<UserPreferences> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Any nonzero int reads as true. Each readString()!! throws NullPointerException if
            // null comes back.
            UserPreferences(
                    readString()!!, readString()!!,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0
            )
        }

        /**
         * Gives an array of the requested size, with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserPreferences>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferences> = UserPreferencesCreator()
    }
}
