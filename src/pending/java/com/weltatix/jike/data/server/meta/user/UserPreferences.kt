/*
 * Holds a user's notification, privacy and video autoplay settings and moves them through Android
 * parcels. writeToParcel writes the reply group string, then nine booleans as 1/0 ints. CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package com.weltatix.jike.data.server.meta.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserPreferences(
        val replyNotificationAllowGroup: String,
        val likeNotificationOn: Boolean,
        val respectNotificationOn: Boolean,
        val followedNotificationOn: Boolean,
        val mentionNotificationOn: Boolean,
        val enableOperationPush: Boolean,
        val privateTopicSubscribe: Boolean,
        val undiscoverableByPhoneNumber: Boolean,
        val undiscoverableByWeiboUser: Boolean,
        val autoPlayVideo: Boolean
) : Parcelable {

    companion object {
        /**
         * These are string values defined for replyNotificationAllowGroup; neither the constructor
         * nor the parcel reader checks the field against them.
         */
        const val REPLY_GROUP_ALL = "ALL"
        const val REPLY_GROUP_FOLLOWING = "FOLLOWING"
        const val REPLY_GROUP_NONE = "NONE"

        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferences> = object : Parcelable.Creator<UserPreferences> {
            // Any nonzero int reads as true, and !! throws if the string read back is null.
            override fun createFromParcel(source: Parcel) = UserPreferences(
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
            )

            override fun newArray(size: Int): Array<UserPreferences?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(replyNotificationAllowGroup)
        dest.writeInt((if (likeNotificationOn) 1 else 0))
        dest.writeInt((if (respectNotificationOn) 1 else 0))
        dest.writeInt((if (followedNotificationOn) 1 else 0))
        dest.writeInt((if (mentionNotificationOn) 1 else 0))
        dest.writeInt((if (enableOperationPush) 1 else 0))
        dest.writeInt((if (privateTopicSubscribe) 1 else 0))
        dest.writeInt((if (undiscoverableByPhoneNumber) 1 else 0))
        dest.writeInt((if (undiscoverableByWeiboUser) 1 else 0))
        dest.writeInt((if (autoPlayVideo) 1 else 0))
    }
}
