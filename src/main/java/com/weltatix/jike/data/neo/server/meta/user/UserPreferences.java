/*
 * Holds a user's settings flags and carries them across Android Parcels. writeToParcel writes all
 * fifteen fields, one byte per flag plus two strings. The Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. The written order differs from the declaration
 * order, so a new field must be added at the same position in both methods.
 */
package com.weltatix.jike.data.neo.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class UserPreferences implements Parcelable {
    public boolean dailyNotificationOn;
    public boolean followedNotificationOn;
    public boolean subscribeWeatherForecast;
    public boolean privateTopicSubscribe;
    public boolean saveDataUsageMode;
    public boolean undiscoverableByPhoneNumber;
    /**
     * Boxed, so unlike the other flags it can hold null before a Parcel round trip.
     */
    public Boolean undiscoverableByWeiboUser;
    public String tabOnLaunch;
    /**
     * Defaults to true only for the public constructor; the Parcel constructor overwrites it with
     * the written byte.
     */
    public boolean autoPlayVideo = true;
    public String topicPushSettings;
    public boolean syncCommentToPersonalActivity;
    public boolean repostWithComment;
    public boolean enablePrivateChat;
    public boolean enableOperationPush;
    public boolean enableChatSound;

    public UserPreferences() {
    }

    /**
     * Calls equals on the constant, so a null tabOnLaunch gives false instead of throwing.
     */
    public boolean isLaunchOnSubscribeTab() {
        return "TAB_SUBSCRIBE".equals(tabOnLaunch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.dailyNotificationOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followedNotificationOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subscribeWeatherForecast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privateTopicSubscribe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saveDataUsageMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.undiscoverableByPhoneNumber ? (byte) 1 : (byte) 0);
        // Boolean.TRUE.equals turns null into 0 rather than failing on unboxing, so null and FALSE
        // are written alike.
        dest.writeByte(Boolean.TRUE.equals(this.undiscoverableByWeiboUser) ? (byte) 1 : (byte) 0);
        // The two strings sit between the seventh flag and autoPlayVideo, topicPushSettings first;
        // the constructor reads them in that same order.
        dest.writeString(this.topicPushSettings);
        dest.writeString(this.tabOnLaunch);
        dest.writeByte(this.autoPlayVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.syncCommentToPersonalActivity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.repostWithComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePrivateChat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableOperationPush ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableChatSound ? (byte) 1 : (byte) 0);
    }

    protected UserPreferences(Parcel in) {
        this.dailyNotificationOn = in.readByte() != 0;
        this.followedNotificationOn = in.readByte() != 0;
        this.subscribeWeatherForecast = in.readByte() != 0;
        this.privateTopicSubscribe = in.readByte() != 0;
        this.saveDataUsageMode = in.readByte() != 0;
        this.undiscoverableByPhoneNumber = in.readByte() != 0;
        // The comparison is autoboxed, so after reading this field is TRUE or FALSE and never
        // null, even if it was null when written.
        this.undiscoverableByWeiboUser = in.readByte() != 0;
        this.topicPushSettings = in.readString();
        this.tabOnLaunch = in.readString();
        this.autoPlayVideo = in.readByte() != 0;
        this.syncCommentToPersonalActivity = in.readByte() != 0;
        this.repostWithComment = in.readByte() != 0;
        this.enablePrivateChat = in.readByte() != 0;
        this.enableOperationPush = in.readByte() != 0;
        this.enableChatSound = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserPreferences> CREATOR = new Parcelable.Creator<UserPreferences>() {
        @Override
        public UserPreferences createFromParcel(Parcel source) {
            return new UserPreferences(source);
        }

        @Override
        public UserPreferences[] newArray(int size) {
            return new UserPreferences[size];
        }
    };
}
