/*
 * A trackable item carrying a list of users and an optional topic bulletin. Parceling first lets
 * TrackableItem handle its own state, then appends this class's two fields. The parcel constructor
 * reads them back in that same order.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class InvolvedUser extends TrackableItem {
    public List<User> users = new ArrayList<>();
    public TopicBulletin bulletin;

    public InvolvedUser() {
    }

    /**
     * super must write first because the parcel constructor calls super(in) before reading users
     * and bulletin; swapping the order would shift every read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.users);
        dest.writeParcelable(this.bulletin, flags);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    protected InvolvedUser(Parcel in) {
        super(in);
        // createTypedArrayList builds a new list that replaces the initializer's empty list. If
        // null was written, it yields null instead of an empty list.
        this.users = in.createTypedArrayList(User.CREATOR);
        // The bulletin is optional; writeParcelable and readParcelable carry null through
        // unchanged.
        this.bulletin = in.readParcelable(TopicBulletin.class.getClassLoader());
    }

    public static final Parcelable.Creator<InvolvedUser> CREATOR = new Parcelable.Creator<InvolvedUser>() {
        @Override
        public InvolvedUser createFromParcel(Parcel source) {
            return new InvolvedUser(source);
        }

        @Override
        public InvolvedUser[] newArray(int size) {
            return new InvolvedUser[size];
        }
    };
}
