/*
 * Holds a user profile parsed from JSON and passed between Android components as a Parcelable.
 * getOpenId picks the first non-empty of three account ids, getScreenName falls back to a string
 * resource, and isLogin combines the open id with usernameSet. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.weltatix.jike.data.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.AppContext;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.R;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.PictureUrlsBean;

@JsonType
public class UserBean extends JBean implements Parcelable {

    public String id;

    protected String screenName;

    public String gender;

    public String birthday;

    public String country;

    public String province;

    public String city;

    public String bio;

    public PictureUrlsBean avatarImage;

    public PictureUrlsBean backgroundImage;

    public long userId;

    public String username;

    public UserPreferencesBean preferences;

    protected String wechatOpenId;

    protected String weiboUid;

    protected String qqOpenId;

    public boolean usernameSet;

    public String ref;

    public String getOpenId() {
        // Checks wechatOpenId, then weiboUid, then qqOpenId; for example, wechatOpenId "" and
        // weiboUid "w1" give "w1". qqOpenId is returned even when it is null or empty.
        return !TextUtils.isEmpty(wechatOpenId) ? wechatOpenId : !TextUtils.isEmpty(weiboUid) ? weiboUid : qqOpenId;
    }

    public String getScreenName() {
        // A null or empty screenName yields the jike_user string resource, read through
        // AppContext.getApp().
        return !TextUtils.isEmpty(screenName) ? screenName : AppContext.getApp().getString(R.string.jike_user);
    }

    public boolean isLogin() {
        // True when any account id is non-empty or usernameSet is true. For example, all ids empty
        // but usernameSet true still returns true.
        return !TextUtils.isEmpty(getOpenId()) || usernameSet;
    }

    @Override
    public String jid() {
        // The identity key here is username, not id or userId.
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.screenName);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.bio);
        dest.writeParcelable(this.avatarImage, flags);
        dest.writeParcelable(this.backgroundImage, flags);
        dest.writeLong(this.userId);
        dest.writeString(this.username);
        dest.writeParcelable(this.preferences, flags);
        dest.writeString(this.wechatOpenId);
        dest.writeString(this.weiboUid);
        dest.writeString(this.qqOpenId);
        dest.writeByte(this.usernameSet ? (byte) 1 : (byte) 0);
        dest.writeString(this.ref);
    }

    public UserBean() {
    }

    /**
     * Mirrors writeToParcel; nested picture and preference objects are read with their own class
     * loaders.
     */
    protected UserBean(Parcel in) {
        this.id = in.readString();
        this.screenName = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.bio = in.readString();
        this.avatarImage = in.readParcelable(PictureUrlsBean.class.getClassLoader());
        this.backgroundImage = in.readParcelable(PictureUrlsBean.class.getClassLoader());
        this.userId = in.readLong();
        this.username = in.readString();
        this.preferences = in.readParcelable(UserPreferencesBean.class.getClassLoader());
        this.wechatOpenId = in.readString();
        this.weiboUid = in.readString();
        this.qqOpenId = in.readString();
        this.usernameSet = in.readByte() != 0;
        this.ref = in.readString();
    }

    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
