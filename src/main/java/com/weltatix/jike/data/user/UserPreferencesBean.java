/*
 * Four user preference switches, parsed from JSON and passed between components as a Parcelable.
 */
package com.weltatix.jike.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.JsonType;

@JsonType
public class UserPreferencesBean implements Parcelable {

    public boolean dailyNotificationOn;

    public boolean subscribeWeatherForecast;

    public boolean privateTopicSubscribe;

    public boolean openMessageTabOnLaunch;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.dailyNotificationOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subscribeWeatherForecast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privateTopicSubscribe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openMessageTabOnLaunch ? (byte) 1 : (byte) 0);
    }

    public UserPreferencesBean() {
    }

    protected UserPreferencesBean(Parcel in) {
        // Any non-zero byte reads as true.
        this.dailyNotificationOn = in.readByte() != 0;
        this.subscribeWeatherForecast = in.readByte() != 0;
        this.privateTopicSubscribe = in.readByte() != 0;
        this.openMessageTabOnLaunch = in.readByte() != 0;
    }

    /**
     * Creator required by Parcelable; it builds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<UserPreferencesBean> CREATOR = new Parcelable.Creator<UserPreferencesBean>() {
        @Override
        public UserPreferencesBean createFromParcel(Parcel source) {
            return new UserPreferencesBean(source);
        }

        @Override
        public UserPreferencesBean[] newArray(int size) {
            return new UserPreferencesBean[size];
        }
    };
}
