/*
 * Holds two user preference switches and carries them through Android Parcels as one byte each.
 */
package com.weltatix.jike.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.model.bean.base.JikeBean;

public class UserPreferencesBean extends JikeBean implements Parcelable {
    public boolean dailyNotificationOn;
    public boolean topicTagGuideOn;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Write order is dailyNotificationOn then topicTagGuideOn; the Parcel constructor reads
        // them back in the same order.
        dest.writeByte(this.dailyNotificationOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.topicTagGuideOn ? (byte) 1 : (byte) 0);
    }

    public UserPreferencesBean() {
    }

    protected UserPreferencesBean(Parcel in) {
        // Any nonzero byte reads back as true.
        this.dailyNotificationOn = in.readByte() != 0;
        this.topicTagGuideOn = in.readByte() != 0;
    }

    public static final Creator<UserPreferencesBean> CREATOR = new UserPreferencesBean$1();
}
