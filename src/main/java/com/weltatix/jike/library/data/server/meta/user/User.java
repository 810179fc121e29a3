/*
 * Holds one user's profile as sent by the server, filled from JSON by field name (one field takes
 * its value from the renamed key "decorations"), and carries it between Android components as a
 * Parcelable. Accessor methods turn raw fields into display values and states: a fallback screen
 * name, a gender label and pronoun, and the login, story, live and sponsor states. There are two
 * identifiers: id() returns username, while userId() returns the id field, and event properties
 * and read tracking use userId(). writeToParcel and the Parcel constructor handle the same fields
 * in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.R;
import com.weltatix.jike.library.data.server.meta.AvatarDecorations;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.TextNeo;
import com.weltatix.jike.library.data.server.meta.live.LiveInUser;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.feed2.ReadInfoUtils;
import app.feed2.ReadItem;
import app.feed2.StableIdUtils;

import app.util.NullSafe;
import app.util.Timestamp;
import app.util.StringResUtils;

import app.paging.ParcelableHelper;

import gender.Gender;

import app.services.ServiceLocator;

/**
 * Extends TypeNeo so eventProperties() can build on the parent's map, and implements ReadItem so
 * feed read tracking can ask for a read id, read type and extra parameters.
 */
@Keep
public class User extends TypeNeo implements ReadItem {
    /**
     * Package-private and read through userId(), which turns null into an empty string.
     */
    String id;
    String screenName;

    /**
     * Raw gender string; genderDescription() and thirdPerson() interpret it only through
     * Gender.genderIndex.
     */
    String gender;
    public String birthday;
    public String country;
    public String province;
    public String city;
    public String bio;

    public boolean following;
    public boolean blocking;
    public boolean muting;

    public boolean respected;
    public boolean showRespect;
    public Picture avatarImage;

    /**
     * The JSON key is "decorations", not the field name.
     */
    @SerializedName("decorations")
    public AvatarDecorations avatarDecorations;

    public Picture backgroundImage;
    public String backgroundMaskColor;
    /**
     * id() returns this value, and isSameUser() compares against it, not against the id field.
     */
    String username;
    public UserPreferences preferences;
    public String wechatOpenId;
    public String weiboUid;
    public String qqOpenId;
    public String ref;
    public String mobilePhoneNumber;
    public String areaCode;
    public String zodiac;

    public SsoUserInfo weiboUserInfo;
    public SsoUserInfo wechatUserInfo;
    public SsoUserInfo qqUserInfo;
    public StatsCount statsCount;


    public boolean isLoginUser;
    public String verifyMessage;
    /**
     * Starts as an empty string, but the Parcel constructor overwrites it with whatever was
     * written, which may be null.
     */
    public String briefIntro = "";
    /**
     * Stays Timestamp.unset() until JSON or a parcel supplies a value.
     */
    public Timestamp createdAt = Timestamp.unset();
    /**
     * Has no fixed type, so it is sent through a parcel as a JSON string.
     */
    public Object refRemark;
    public String industry;
    public School school;

    public boolean isAnonymous;
    public boolean isBetaUser;
    public boolean userHasPosted;
    public boolean isDefaultScreenName;
    public TextNeo relationshipState;

    /**
     * Holds one of the STORY_STATUS_* values and defaults to NONE, so hasUnreadStories() is false
     * until the server reports VIDEO or PICTURE.
     */
    public String storyStatus = STORY_STATUS_NONE;
    public LiveInUser live;
    public boolean isWatching;

    public String alias;
    public String suggestionAlias;
    public String ipLocation;

    public User() {
    }

    @Override
    public Map<String, Object> eventProperties() {
        // Adds two keys to the parent's map. For a user whose id is null, the map gets
        // content_type "USER" and content_id "".
        Map<String, Object> result = super.eventProperties();
        result.put("content_type", type());
        result.put("content_id", userId());
        return result;
    }

    public String genderDescription() {
        return Gender.genderLabel(genderIndex());
    }

    public int genderIndex() {
        return Gender.genderIndex(gender);
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Reuses the event map, so read reports carry the same content_type and content_id keys as
        // events.
        return eventProperties();
    }

    @Override
    public String getReadId() {
        return userId();
    }

    public boolean hasPhone() {
        // Both parts are required: a phone number without an area code counts as no phone.
        return !TextUtils.isEmpty(mobilePhoneNumber) && !TextUtils.isEmpty(areaCode);
    }

    public boolean hasUnreadStories() {
        // equals is called on the constant, so a null storyStatus gives false, and so do "NONE"
        // and "READ".
        return STORY_STATUS_VIDEO.equals(storyStatus) || STORY_STATUS_PICTURE.equals(storyStatus);
    }

    public boolean hasUsedNFTAvatar() {
        // An NFT avatar is detected only by a non-null nft field on avatarImage.
        return avatarImage != null && avatarImage.nft != null;
    }

    @Override
    public String id() {
        // Returns username, not the id field; code that needs the server id should call userId().
        return username;
    }

    public boolean isLive() {
        // A missing live object means not live.
        return null != live && live.isLive();
    }

    public boolean isLogin() {
        // The isLoginUser flag alone is not enough; the user must also have a phone number and
        // area code.
        return isLoginUser && hasPhone();
    }

    public boolean isProfileEmpty() {
        // True only when every listed field is empty or null. profileTags must not be null; it
        // defaults to an empty list. An empty gender description also counts as empty.
        return profileTags.isEmpty() && TextUtils.isEmpty(genderDescription())
                && TextUtils.isEmpty(zodiac) && TextUtils.isEmpty(country) && TextUtils.isEmpty(industry)
                && TextUtils.isEmpty(bio) && relationshipState == null && school == null;
    }

    public boolean isSameUser(String id) {
        // Throws NullPointerException when username is null; a null argument gives false.
        return id().equals(id);
    }

    public String screenName() {
        // A null or empty screen name falls back to the localized default name resource.
        return TextUtils.isEmpty(screenName) ? StringResUtils.getStringById(R.string.jike_user) : screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public boolean showSponsorIcon() {
        // sponsorIcon must not be null when isSponsor is true; it defaults to SponsorIcon.none,
        // which gives false here.
        return isSponsor && !sponsorIcon.isNone();
    }

    public String thirdPerson() {
        return Gender.pronoun(genderIndex());
    }

    @Override
    public final String type() {
        // Final so that every subclass keeps "USER" as content_type in eventProperties().
        return "USER";
    }

    public String userId() {
        // Never returns null, so map values and read ids are at least "".
        return NullSafe.stringOrEmpty(id);
    }

    /**
     * These lists are created where they are declared. Field initializers run before the Parcel
     * constructor body, so readList has existing lists to append into.
     */
    public ArrayList<Medal> medals = new ArrayList<>();
    public int medalsCount;
    public List<ProfileTag> profileTags = new ArrayList<>();
    public List<TrailingIcon> trailingIcons = new ArrayList<>();
    public ProfileVisitInfo profileVisitInfo;
    public Timestamp lastChangeNameTime = Timestamp.unset();
    public List<TopicRole> topicRoles = new ArrayList<>();

    public boolean isSponsor;
    public Timestamp sponsorExpiresAt;
    /**
     * The default of none lets showSponsorIcon() work when the server omits the icon.
     */
    public SponsorIcon sponsorIcon = SponsorIcon.none;
    public RestrictedChange restrictedAvatarChange;
    public List<AvatarSelection> avatarSelection = new ArrayList<>();
    public List<UserProduct> products = new ArrayList<>();

    public String topicActivitySummary;

    public boolean showMailBox;

    public String profileVisitDescription;
    public boolean isVerified;
    public String worldCupPlayerType;

    public boolean followed;
    public String verifiedProfession;

    @Override
    public String getReadType() {
        // Delegates with this user, so the read type comes from ReadInfoUtils, not from a field
        // here.
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public String stableId() {
        // The stable id is computed by StableIdUtils from this object.
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, so the constructor must read the fields in exactly this
        // order. A field added here must be read at the same position there, or every later field
        // is misread.
        dest.writeString(this.id);
        dest.writeString(this.screenName);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.bio);
        // Each boolean is written as one byte, 1 or 0, and read back as true when the byte is
        // nonzero.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blocking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.muting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.respected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRespect ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.avatarImage, flags);
        dest.writeParcelable(this.avatarDecorations, flags);
        dest.writeParcelable(this.backgroundImage, flags);
        dest.writeString(this.backgroundMaskColor);
        dest.writeString(this.username);
        dest.writeParcelable(this.preferences, flags);
        dest.writeString(this.wechatOpenId);
        dest.writeString(this.weiboUid);
        dest.writeString(this.qqOpenId);
        dest.writeString(this.ref);
        dest.writeString(this.mobilePhoneNumber);
        dest.writeString(this.areaCode);
        dest.writeParcelable(this.weiboUserInfo, flags);
        dest.writeParcelable(this.wechatUserInfo, flags);
        dest.writeParcelable(this.qqUserInfo, flags);
        dest.writeParcelable(this.statsCount, flags);
        dest.writeString(this.profileVisitDescription);
        dest.writeByte(this.isLoginUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.verifyMessage);
        dest.writeString(this.briefIntro);
        dest.writeParcelable(this.createdAt, flags);
        dest.writeParcelable(this.lastChangeNameTime, flags);
        // Turns the untyped remark into a JSON string using the app's JSON service from
        // ServiceLocator.
        dest.writeString(ServiceLocator.getJson().toJson(this.refRemark));
        dest.writeString(this.zodiac);
        dest.writeString(this.industry);
        dest.writeParcelable(this.school, flags);
        // writeList stores each element, and the constructor's readList appends them into the
        // pre-created list.
        dest.writeList(this.medals);
        dest.writeInt(this.medalsCount);
        dest.writeList(this.profileTags);
        dest.writeList(this.trailingIcons);
        dest.writeByte(this.isAnonymous ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBetaUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userHasPosted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefaultScreenName ? (byte) 1 : (byte) 0);
        dest.writeList(this.topicRoles);
        dest.writeParcelable(this.relationshipState, flags);
        dest.writeParcelable(this.profileVisitInfo, flags);
        dest.writeString(this.storyStatus);
        dest.writeParcelable(this.live, flags);
        dest.writeByte(this.isSponsor ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.sponsorExpiresAt, flags);
        dest.writeParcelable(this.sponsorIcon, flags);
        dest.writeByte(this.isWatching ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.restrictedAvatarChange, flags);
        dest.writeList(this.avatarSelection);
        dest.writeString(this.alias);
        dest.writeString(this.suggestionAlias);
        dest.writeString(this.ipLocation);
        dest.writeString(this.worldCupPlayerType);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeString(this.verifiedProfession);
        dest.writeList(this.products);
    }

    /**
     * Mirrors writeToParcel field for field; the order of reads must match the order of writes.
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
        this.blocking = in.readByte() != 0;
        this.muting = in.readByte() != 0;
        this.respected = in.readByte() != 0;
        this.showRespect = in.readByte() != 0;
        this.avatarImage = in.readParcelable(Picture.class.getClassLoader());
        this.avatarDecorations = in.readParcelable(AvatarDecorations.class.getClassLoader());
        this.backgroundImage = in.readParcelable(Picture.class.getClassLoader());
        this.backgroundMaskColor = in.readString();
        this.username = in.readString();
        this.preferences = in.readParcelable(UserPreferences.class.getClassLoader());
        this.wechatOpenId = in.readString();
        this.weiboUid = in.readString();
        this.qqOpenId = in.readString();
        this.ref = in.readString();
        this.mobilePhoneNumber = in.readString();
        this.areaCode = in.readString();
        this.weiboUserInfo = in.readParcelable(SsoUserInfo.class.getClassLoader());
        this.wechatUserInfo = in.readParcelable(SsoUserInfo.class.getClassLoader());
        this.qqUserInfo = in.readParcelable(SsoUserInfo.class.getClassLoader());
        this.statsCount = in.readParcelable(StatsCount.class.getClassLoader());
        this.profileVisitDescription = in.readString();
        this.isLoginUser = in.readByte() != 0;
        this.isVerified = in.readByte() != 0;
        this.verifyMessage = in.readString();
        this.briefIntro = in.readString();
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.lastChangeNameTime = in.readParcelable(Timestamp.class.getClassLoader());
        // Rebuilt from the JSON string as a plain Object, so it holds whatever generic structure
        // the parser produces, not its original type.
        this.refRemark = ServiceLocator.getJson().fromJson(in.readString(), Object.class);
        this.zodiac = in.readString();
        this.industry = in.readString();
        this.school = in.readParcelable(School.class.getClassLoader());
        // Appends into the list created at declaration, so the list never starts out null here.
        in.readList(this.medals, Medal.class.getClassLoader());
        this.medalsCount = in.readInt();
        in.readList(this.profileTags, ProfileTag.class.getClassLoader());
        in.readList(this.trailingIcons, TrailingIcon.class.getClassLoader());
        this.isAnonymous = in.readByte() != 0;
        this.isBetaUser = in.readByte() != 0;
        this.userHasPosted = in.readByte() != 0;
        this.isDefaultScreenName = in.readByte() != 0;
        in.readList(this.topicRoles, TopicRole.class.getClassLoader());
        this.relationshipState = in.readParcelable(TextNeo.class.getClassLoader());
        this.profileVisitInfo = in.readParcelable(ProfileVisitInfo.class.getClassLoader());
        this.storyStatus = in.readString();
        this.live = in.readParcelable(LiveInUser.class.getClassLoader());
        this.isSponsor = in.readByte() != 0;
        this.sponsorExpiresAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.sponsorIcon = in.readParcelable(SponsorIcon.class.getClassLoader());
        this.isWatching = in.readByte() != 0;
        this.restrictedAvatarChange = in.readParcelable(RestrictedChange.class.getClassLoader());
        in.readList(this.avatarSelection, ProfileTag.class.getClassLoader());
        this.alias = in.readString();
        this.suggestionAlias = in.readString();
        this.ipLocation = in.readString();
        this.worldCupPlayerType = in.readString();
        this.followed = in.readByte() != 0;
        this.verifiedProfession = in.readString();
        in.readList(this.products, UserProduct.class.getClassLoader());
    }

    /**
     * Android finds this field by name when it unparcels a User; createFromParcel hands the parcel
     * to the protected constructor.
     */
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

    @Override
    public int describeContents() {
        // Delegates to ParcelableHelper instead of returning a fixed value.
        return ParcelableHelper.describeContents(this);
    }

    /**
     * Key names for profile fields; most match the field names, but INDUSTRY is "industries".
     */
    public static final String GENDER = "gender";
    public static final String BIO = "bio";
    public static final String INDUSTRY = "industries";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String SCREEN_NAME = "screenName";
    public static final String RELATIONSHIP = "relationshipState";
    public static final String SCHOOL = "school";
    public static final String AVATAR_IMAGE_KEY = "avatarImageKey";
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImageKey";
    public static final String BIRTHDAY = "birthday";

    /**
     * Values for storyStatus. Only VIDEO and PICTURE count as unread stories.
     */
    public static final String STORY_STATUS_NONE = "NONE";
    public static final String STORY_STATUS_READ = "READ";
    public static final String STORY_STATUS_VIDEO = "VIDEO";
    public static final String STORY_STATUS_PICTURE = "PICTURE";


}
