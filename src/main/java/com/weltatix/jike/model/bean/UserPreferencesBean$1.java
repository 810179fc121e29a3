/*
 * Rebuilds UserPreferencesBean objects from a Parcel through its protected constructor and
 * allocates arrays of them, whose slots start null.
 */
package com.weltatix.jike.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPreferencesBean$1 implements Parcelable.Creator<UserPreferencesBean> {
    UserPreferencesBean$1() {
    }

    public UserPreferencesBean createFromParcel(Parcel source) {
        return new UserPreferencesBean(source);
    }

    public UserPreferencesBean[] newArray(int size) {
        return new UserPreferencesBean[size];
    }
}
