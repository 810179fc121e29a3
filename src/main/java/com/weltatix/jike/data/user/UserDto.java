/*
 * Holds one user's profile, linked accounts and settings, and carries it between Android
 * components as a Parcelable. Display helpers turn gender and screenName into strings from app
 * resources through AppContext, and getOpenId picks one of three external ids. writeToParcel and
 * the Parcel constructor walk the same field sequence, which differs from declaration order, so a
 * new field must go in at the same position in both. Preferences, images and linked-account info
 * travel as nested Parcelables.
 */
package com.weltatix.jike.data.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.AppContext;
import com.weltatix.jike.data.R;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.PictureUrlsDto;

public class UserDto extends BaseDto implements Parcelable {

    public long userId;
    public String id;
    protected String screenName;

    public String username;
    protected String wechatOpenId;
    protected String weiboUid;
    protected String qqOpenId;

    /**
     * Compared case-sensitively by thirdPerson and genderDescription; any other value, null
     * included, counts as unspecified.
     */
    public static final String GENDER_MALE = "MALE";
    public static final String GENDER_FEMALE = "FEMALE";

    public static final String GENDER = "gender";
    /**
     * Within this class it is only read by thirdPerson, genderDescription and the parcel code.
     */
    protected String gender;
    public static final String BIRTHDAY = "birthday";
    public String birthday;

    public static final String COUNTRY = "country";
    public String country;
    public static final String PROVINCE = "province";
    public String province;
    public static final String CITY = "city";
    public String city;

    public static final String BIO = "bio";
    public String bio;

    /**
     * 是否是当前用户关注
     */
    public boolean following;

    public static final String AVATAR_IMAGE_KEY = "avatarImageKey";
    public PictureUrlsDto avatarImage;

    public static final String BACKGROUND_IMAGE_KEY = "backgroundImageKey";
    public PictureUrlsDto backgroundImage;

    public boolean usernameSet;
    public String ref;

    /**
     * 手机号
     */
    public String mobilePhoneNumber;
    public String areaCode;

    /**
     * 偏好设置
     */
    public UserPreferencesDto preferences;

    public SsoUserInfoDto weiboUserInfo;
    public SsoUserInfoDto wechatUserInfo;
    public SsoUserInfoDto qqUserInfo;

    /**
     * 是否是用户本人
     */
    public boolean isLoginUser;

    public boolean isVerified;

    public String verifyMessage;

    /**
     * Returns the first non-empty id in the order wechatOpenId, weiboUid, qqOpenId; qqOpenId is
     * returned as is, even if null or empty. Example: wechatOpenId "" and weiboUid "w1" give "w1".
     */
    public String getOpenId() {
        return !TextUtils.isEmpty(wechatOpenId) ? wechatOpenId :
                !TextUtils.isEmpty(weiboUid) ? weiboUid : qqOpenId;
    }

    /**
     * Falls back to the jike_user string when screenName is null or empty. Needs
     * AppContext.getApp() to be set.
     */
    public String screenName() {
        return !TextUtils.isEmpty(screenName) ? screenName : AppContext.getApp().getString(R.string.jike_user);
    }

    /**
     * Calling equals on the constant keeps a null gender from throwing; null, lowercase "male" and
     * any unknown value all fall through to the ta string.
     */
    public String thirdPerson() {
        return GENDER_MALE.equals(gender) ? AppContext.getApp().getString(R.string.he)
                : (GENDER_FEMALE.equals(gender) ? AppContext.getApp().getString(R.string.she)
                : AppContext.getApp().getString(R.string.ta));
    }

    /**
     * Same matching as thirdPerson, but an unknown or null gender yields an empty string instead
     * of a resource.
     */
    public String genderDescription() {
        return GENDER_MALE.equals(gender) ? AppContext.getApp().getString(R.string.male)
                : (GENDER_FEMALE.equals(gender) ? AppContext.getApp().getString(R.string.female) : "");
    }

    /**
     * Both parts are required, so a number without areaCode counts as no phone.
     */
    public boolean hasPhone() {
        return !TextUtils.isEmpty(mobilePhoneNumber) && !TextUtils.isEmpty(areaCode);
    }

    /**
     * Returns null for a user whose username was never filled in.
     */
    @Override
    public String jid() {
        return username;
    }

    public UserDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as single 1 or 0 bytes and nested objects through writeParcelable. This
     * sequence is the wire format the Parcel constructor reads back, so moving or adding a field
     * here alone shifts every later read.
     */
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
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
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
        dest.writeString(this.mobilePhoneNumber);
        dest.writeString(this.areaCode);
        dest.writeParcelable(this.weiboUserInfo, flags);
        dest.writeParcelable(this.wechatUserInfo, flags);
        dest.writeParcelable(this.qqUserInfo, flags);
        dest.writeByte(this.isLoginUser ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeString(verifyMessage);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any nonzero byte becomes true. Nested
     * objects are read with their own class's loader so the Parcel can create them.
     */
    protected UserDto(Parcel in) {
        this.id = in.readString();
        this.screenName = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.bio = in.readString();
        this.following = in.readByte() != 0;
        this.avatarImage = in.readParcelable(PictureUrlsDto.class.getClassLoader());
        this.backgroundImage = in.readParcelable(PictureUrlsDto.class.getClassLoader());
        this.userId = in.readLong();
        this.username = in.readString();
        this.preferences = in.readParcelable(UserPreferencesDto.class.getClassLoader());
        this.wechatOpenId = in.readString();
        this.weiboUid = in.readString();
        this.qqOpenId = in.readString();
        this.usernameSet = in.readByte() != 0;
        this.ref = in.readString();
        this.mobilePhoneNumber = in.readString();
        this.areaCode = in.readString();
        this.weiboUserInfo = in.readParcelable(SsoUserInfoDto.class.getClassLoader());
        this.wechatUserInfo = in.readParcelable(SsoUserInfoDto.class.getClassLoader());
        this.qqUserInfo = in.readParcelable(SsoUserInfoDto.class.getClassLoader());
        this.isLoginUser = in.readByte() != 0;
        this.isVerified = in.readByte() != 0;
        this.verifyMessage = in.readString();
    }

    /**
     * Factory the Android framework looks up by the name CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<UserDto> CREATOR = new Parcelable.Creator<UserDto>() {
        @Override
        public UserDto createFromParcel(Parcel source) {
            return new UserDto(source);
        }

        @Override
        public UserDto[] newArray(int size) {
            return new UserDto[size];
        }
    };
}
