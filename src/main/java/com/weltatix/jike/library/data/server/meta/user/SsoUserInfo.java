/*
 * Parcelable pair of an id and the user name on the other platform. Both strings are written and
 * read in the same order, id first and then externalName.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
@SuppressWarnings("WeakerAccess")
public class SsoUserInfo implements ParcelLike {
    public String id;
    /**
     * 对方平台的用户名
     */
    public String externalName;

    public SsoUserInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(externalName);
    }

    /**
     * Protected, so a subclass can call it. It must read the fields in the order writeToParcel
     * wrote them.
     */
    protected SsoUserInfo(Parcel in) {
        id = in.readString();
        externalName = in.readString();
    }

    public static final Parcelable.Creator<SsoUserInfo> CREATOR = new Parcelable.Creator<SsoUserInfo>() {
        @Override
        public SsoUserInfo createFromParcel(Parcel source) {
            return new SsoUserInfo(source);
        }

        @Override
        public SsoUserInfo[] newArray(int size) {
            return new SsoUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
