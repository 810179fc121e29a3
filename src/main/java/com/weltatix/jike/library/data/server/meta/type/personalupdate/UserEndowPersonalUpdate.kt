/*
 * Describes a personal update in which a gift went to a target user for a linked target, and
 * carries it and the inherited PersonalUpdate fields through a Parcel.
 * UserEndowPersonalUpdateCreator first builds the object from the three constructor values. It
 * then fills the inherited fields inside apply, which is why those fields come last in the write
 * order.
 */
package com.weltatix.jike.library.data.server.meta.type.personalupdate

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.jcoin.Gift
import com.weltatix.jike.library.data.server.meta.user.User

import app.feed2.StableIdUtils
import app.util.Timestamp

@Keep
class UserEndowPersonalUpdate(val targetUser: User, val endowInfo: Gift, val endowTarget: EndowTarget) : PersonalUpdate() {
    // parcelable part
    override fun describeContents() = 0
    override fun stableId(): String = StableIdUtils.extractStableId(this)
    /**
     * The write order is targetUser, endowInfo, endowTarget, then the inherited id, action,
     * actionTime, usernames and users. The creator must read them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(targetUser, flags)
        out.writeParcelable(endowInfo, flags)
        // Written inline rather than with writeParcelable, so no class name is stored and the
        // creator must read it with EndowTarget.CREATOR directly.
        endowTarget.writeToParcel(out, flags)
        out.writeString(id)
        out.writeString(action)
        out.writeParcelable(actionTime, flags)
        out.writeStringList(usernames)
        out.writeList(users)
    }

    class UserEndowPersonalUpdateCreator : Parcelable.Creator<UserEndowPersonalUpdate> {
        /**
         * The !! calls throw if a null parcelable was read for the user or the gift.
         */
        override fun createFromParcel(input: Parcel) =
            UserEndowPersonalUpdate(
                input.readParcelable<User>(UserEndowPersonalUpdate::class.java.classLoader)!!,
                input.readParcelable<Gift>(UserEndowPersonalUpdate::class.java.classLoader)!!,
                EndowTarget.CREATOR.createFromParcel(input)
            ).apply {
                id = input.readString()
                action = input.readString()
                actionTime = input.readParcelable(Timestamp::class.java.classLoader)
                usernames = input.createStringArrayList()
                // readList appends into the list already held in users instead of assigning a new
                // one.
                input.readList(users, User::class.java.classLoader)
            }

        override fun newArray(size: Int): Array<UserEndowPersonalUpdate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEndowPersonalUpdate> = UserEndowPersonalUpdateCreator()
    }
}
