/*
 * Holds a menu of reasons for disliking an item: a title, a subtitle and a list of DislikeReason
 * entries. The list is written with writeTypedList and read back with DislikeReason.CREATOR, so
 * each entry is rebuilt through DislikeReason's own Parcel constructor.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import app.paging.ParcelLike;
import app.paging.ParcelableHelper;

@Keep
public class DislikeMenu implements ParcelLike {

    public String title;
    public String subtitle;
    @SuppressWarnings("NullableProblems")
    public List<DislikeReason> reasons = new ArrayList<>();

    public DislikeMenu() {
    }

    protected DislikeMenu(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        // Replaces the default empty list; the number of entries and their contents come from the
        // parcel.
        this.reasons = in.createTypedArrayList(DislikeReason.CREATOR);
    }

    public static final Parcelable.Creator<DislikeMenu> CREATOR = new Parcelable.Creator<DislikeMenu>() {
        @Override
        public DislikeMenu createFromParcel(Parcel in) {
            return new DislikeMenu(in);
        }

        @Override
        public DislikeMenu[] newArray(int size) {
            return new DislikeMenu[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeTypedList(this.reasons);
    }
}
