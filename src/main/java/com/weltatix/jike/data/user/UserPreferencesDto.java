/*
 * Stores a user's notification, data-saving, launch-tab and posting settings and carries them
 * across Android components as a Parcelable. Field initializers set defaults only for instances
 * built with the no-arg constructor, all off except autoPlayVideo. The Parcel constructor
 * overwrites every field. Five flags, two strings and three more flags are written and read in one
 * fixed sequence.
 */
package com.weltatix.jike.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserPreferencesDto implements Parcelable {

    public boolean dailyNotificationOn = false;
    public boolean followedNotificationOn = false;
    public boolean subscribeWeatherForecast = false;
    public boolean privateTopicSubscribe = false;
    public boolean saveDataUsageMode = false;
    public String topicPushSettings;
    public String tabOnLaunch;
    public boolean autoPlayVideo = true;
    public boolean syncCommentToPersonalActivity = false;
    public boolean repostWithComment = false;

    /**
     * True only for an exact, case-sensitive match; a null tabOnLaunch or any other tab gives
     * false.
     */
    public boolean isLaunchOnSubscribeTab() {
        return LaunchTab.TAB_SUBSCRIBE.equals(tabOnLaunch);
    }

    /**
     * SOURCE retention drops the annotation from class files, so only its string constants, the
     * tab names compared against tabOnLaunch, remain in use at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchTab {
        String TAB_DISCOVER = "TAB_DISCOVER";
        String TAB_RECOMMEND = "TAB_RECOMMEND";
        String TAB_SUBSCRIBE = "TAB_SUBSCRIBE";
        String TAB_ME = "TAB_ME";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as 1 or 0 bytes; any change to this order must be mirrored in the Parcel
     * constructor, or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.dailyNotificationOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followedNotificationOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subscribeWeatherForecast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privateTopicSubscribe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saveDataUsageMode ? (byte) 1 : (byte) 0);
        dest.writeString(this.topicPushSettings);
        dest.writeString(this.tabOnLaunch);
        dest.writeByte(this.autoPlayVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.syncCommentToPersonalActivity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.repostWithComment ? (byte) 1 : (byte) 0);
    }

    public UserPreferencesDto() {
    }

    /**
     * Mirrors writeToParcel field for field; any nonzero byte reads as true.
     */
    protected UserPreferencesDto(Parcel in) {
        this.dailyNotificationOn = in.readByte() != 0;
        this.followedNotificationOn = in.readByte() != 0;
        this.subscribeWeatherForecast = in.readByte() != 0;
        this.privateTopicSubscribe = in.readByte() != 0;
        this.saveDataUsageMode = in.readByte() != 0;
        this.topicPushSettings = in.readString();
        this.tabOnLaunch = in.readString();
        this.autoPlayVideo = in.readByte() != 0;
        this.syncCommentToPersonalActivity = in.readByte() != 0;
        this.repostWithComment = in.readByte() != 0;
    }

    /**
     * Factory the Android framework looks up by the name CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<UserPreferencesDto> CREATOR = new Parcelable.Creator<UserPreferencesDto>() {
        @Override
        public UserPreferencesDto createFromParcel(Parcel source) {
            return new UserPreferencesDto(source);
        }

        @Override
        public UserPreferencesDto[] newArray(int size) {
            return new UserPreferencesDto[size];
        }
    };
}
