/*
 * Server-side user profile with social account IDs, phone, avatar and background pictures, and
 * display helpers. The helpers turn raw fields into UI text: screen name and gender fall back to
 * localized resource strings when empty or unrecognized. writeToParcel and the Parcel constructor
 * carry all instance fields in one shared order, while id() gives the username as the Analyzable
 * identity.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import app.util.Timestamp;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.R;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.client.contract.Analyzable;
import com.weltatix.jike.data.neo.server.meta.user.SsoUserInfo;
import com.weltatix.jike.data.neo.server.meta.user.UserPreferences;

@Keep
public class User extends ClientData implements Analyzable {
    public String id;

    public AvatarPicture avatarImage;
    public Picture backgroundImage;
    /**
     * The only setter for the protected screenName; reading goes through screenName(), which
     * substitutes a default.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    protected String screenName;
    /**
     * Compared against GENDER_MALE and GENDER_FEMALE by exact, case-sensitive match, so "male"
     * counts as neither.
     */
    protected String gender;
    public String birthday;
    public String country;
    public String province;
    public String city;
    public String bio;

    public UserPreferences preferences;
    public String username;
    public String wechatOpenId;
    public String weiboUid;
    public String qqOpenId;
    public boolean usernameSet;
    public String ref;
    public String mobilePhoneNumber;
    public String areaCode;

    public SsoUserInfo weiboUserInfo;
    public SsoUserInfo wechatUserInfo;
    public SsoUserInfo qqUserInfo;
    public boolean isLoginUser;
    public boolean isVerified;
    public String verifyMessage;
    /**
     * Non-null defaults for a fresh instance; the Parcel constructor replaces this and createdAt
     * with what was written, null included.
     */
    public String briefIntro = "";
    public Timestamp createdAt = Timestamp.now();
    public boolean following;
    public static final String GENDER_MALE = "MALE";

    public static final String GENDER_FEMALE = "FEMALE";

    public static final String AVATAR_IMAGE_KEY = "avatarImageKey";
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImageKey";

    public static final String GENDER = "gender";

    public static final String BIRTHDAY = "birthday";

    public static final String COUNTRY = "country";

    public static final String PROVINCE = "province";

    public static final String CITY = "city";
    public static final String BIO = "bio";

    public User() {
    }

    /**
     * Returns the first non-empty ID in the order WeChat, Weibo, QQ; the QQ ID is returned
     * unchecked, so all three empty yields qqOpenId as is, null or empty. E.g. wechatOpenId "" and
     * weiboUid "w1" give "w1".
     */
    public String getOpenId() {
        return !TextUtils.isEmpty(wechatOpenId) ? wechatOpenId
                : !TextUtils.isEmpty(weiboUid) ? weiboUid
                : qqOpenId;
    }


    public String screenName() {
        // Null or empty names show the localized default user label.
        return !TextUtils.isEmpty(screenName) ? screenName : ResourceUtils.getString(R.string.jike_user);
    }

    public String thirdPerson() {
        // Any gender other than the two constants, null included, gets the neutral pronoun string.
        return GENDER_MALE.equals(gender) ? ResourceUtils.getString(R.string.he)
                : GENDER_FEMALE.equals(gender) ? ResourceUtils.getString(R.string.she)
                : ResourceUtils.getString(R.string.ta);
    }

    public String genderDescription() {
        // Unrecognized gender yields an empty string, not a resource.
        return GENDER_MALE.equals(gender) ? ResourceUtils.getString(R.string.male)
                : GENDER_FEMALE.equals(gender) ? ResourceUtils.getString(R.string.female)
                : "";
    }

    public boolean hasPhone() {
        // A phone counts only when both number and area code are non-empty.
        return !TextUtils.isEmpty(mobilePhoneNumber) && !TextUtils.isEmpty(areaCode);
    }

    // parcelable start


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor line for line; adding a field means adding it at
        // the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.screenName);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.bio);
        // Booleans go as single bytes, 1 or 0, and are read back as non-zero tests.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.avatarImage, flags);
        dest.writeParcelable(this.backgroundImage, flags);
        dest.writeString(this.username);
        dest.writeParcelable(this.preferences, flags);
        dest.writeString(this.wechatOpenId);
        dest.writeString(this.weiboUid);
        dest.writeString(this.qqOpenId);
        dest.writeByte(this.usernameSet ? (byte) 1 : (byte) 0);
        dest.writeString(this.ref);
        dest.writeString(this.mobilePhoneNumber);
        dest.writeString(this.areaCode);
        dest.writeParcelable(this.weiboUserInfo, flags);
        dest.writeParcelable(this.wechatUserInfo, flags);
        dest.writeParcelable(this.qqUserInfo, flags);
        dest.writeByte(this.isLoginUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.verifyMessage);
        dest.writeString(this.briefIntro);
        // createdAt is itself Parcelable and may be written as null.
        dest.writeParcelable(this.createdAt, flags);
    }

    /**
     * Replaces the field defaults, so createdAt holds the parceled timestamp rather than the time
     * of unparceling.
     */
    protected User(Parcel in) {
        this.id = in.readString();
        this.screenName = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.bio = in.readString();
        this.following = in.readByte() != 0;
        // writeParcelable stored the concrete class name, so an AvatarPicture comes back as one
        // even though Picture's class loader is passed.
        this.avatarImage = in.readParcelable(Picture.class.getClassLoader());
        this.backgroundImage = in.readParcelable(Picture.class.getClassLoader());
        this.username = in.readString();
        this.preferences = in.readParcelable(UserPreferences.class.getClassLoader());
        this.wechatOpenId = in.readString();
        this.weiboUid = in.readString();
        this.qqOpenId = in.readString();
        this.usernameSet = in.readByte() != 0;
        this.ref = in.readString();
        this.mobilePhoneNumber = in.readString();
        this.areaCode = in.readString();
        this.weiboUserInfo = in.readParcelable(SsoUserInfo.class.getClassLoader());
        this.wechatUserInfo = in.readParcelable(SsoUserInfo.class.getClassLoader());
        this.qqUserInfo = in.readParcelable(SsoUserInfo.class.getClassLoader());
        this.isLoginUser = in.readByte() != 0;
        this.isVerified = in.readByte() != 0;
        this.verifyMessage = in.readString();
        this.briefIntro = in.readString();
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
    }

    @Override
    public String id() {
        return username;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    // parcelable end


}
