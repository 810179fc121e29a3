/*
 * Holds a user profile received from the server and passes it between Android components as a
 * Parcelable. Accessors derive display values on demand: gender text comes from GenderUtils
 * through genderIndex(), the read id and event content id come from userId(), which parses the raw
 * id field, and id() returns username. writeToParcel and the Parcel constructor must visit the
 * fields in exactly the same order with matching encodings, so any added or moved field has to
 * change both. The list fields start empty, so the emptiness checks and readList calls need no
 * null guard.
 */
package com.weltatix.jike.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.dataparse.DataParser;
import app.util.Timestamp;
import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.core.util.DimenUtils;
import com.weltatix.jike.core.util.ContentParser;
import com.weltatix.jike.core.util.GenderUtils;
import com.weltatix.jike.data.R;
import app.feed2.ReadInfoUtils;
import com.weltatix.jike.data.common.read.Markable;
import app.feed2.StableIdUtils;
import com.weltatix.jike.data.server.meta.AvatarPicture;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.TextNeo;
import com.weltatix.jike.library.data.server.meta.live.LiveInUser;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class User extends TypeNeo implements Markable {
    /**
     * Keys named after individual profile attributes; none of them is read inside this class.
     */
    public static final String BIO = "bio";
    public static final String BIRTHDAY = "birthday";
    public static final String SCHOOL = "school";
    public static final String INDUSTRY = "industries";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String GENDER = "gender";
    public static final String AVATAR_IMAGE_KEY = "avatarImageKey";
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImageKey";
    public static final String RELATIONSHIP = "relationshipState";

    /**
     * The values storyStatus takes; hasUnreadStories counts only VIDEO and PICTURE as unread, so
     * READ and NONE both mean nothing new to show.
     */
    public static final String STORY_STATUS_VIDEO = "VIDEO";
    public static final String STORY_STATUS_PICTURE = "PICTURE";
    public static final String STORY_STATUS_READ = "READ";
    public static final String STORY_STATUS_NONE = "NONE";

    /**
     * Rebuilds a User through the protected Parcel constructor, which must read fields in the
     * order writeToParcel wrote them.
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
    /**
     * The raw id as received; userId() passes it through ContentParser.parseId before use, and
     * id() does not return it.
     */
    protected String id;
    protected String screenName;
    /**
     * Private and only read through genderIndex(), which thirdPerson() and genderDescription()
     * both build on.
     */
    private String gender;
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
    public AvatarPicture avatarImage;
    public Picture backgroundImage;
    public String backgroundMaskColor;
    /**
     * This is what id() returns, so isSameUser compares against username rather than against the
     * id field.
     */
    protected String username;
    public UserPreferences preferences;
    public String wechatOpenId;
    public String weiboUid;
    public String qqOpenId;
    public String ref;
    public String mobilePhoneNumber;
    public String areaCode;
    public SsoUserInfo weiboUserInfo;
    public SsoUserInfo wechatUserInfo;
    public SsoUserInfo qqUserInfo;
    public StatsCount statsCount;
    public String profileVisitDescription;
    public boolean isLoginUser;
    public boolean isVerified;
    public String verifyMessage;
    /**
     * The briefIntro and Timestamp.unset() initialisers hold only for objects made with the
     * no-argument constructor; the Parcel constructor overwrites them with whatever was written.
     */
    public String briefIntro = "";
    public Timestamp createdAt = Timestamp.unset();
    public ArrayList<Medal> medals = new ArrayList<>();
    public List<ProfileTag> profileTags = new ArrayList<>();
    public List<TrailingIcon> trailingIcons = new ArrayList<>();
    /**
     * Has no fixed type; it crosses the parcel as a string via DataParser.serialize and comes back
     * through DataParser.parse as a plain Object, so its runtime type after a round trip depends
     * on DataParser.
     */
    public Object refRemark;
    public Timestamp lastChangeNameTime = Timestamp.unset();
    public String zodiac;
    public String industry;
    public School school;
    public boolean isAnonymous;
    public boolean isBetaUser;
    public boolean userHasPosted;
    public boolean isDefaultScreenName;
    public List<TopicRole> topicRoles = new ArrayList<>();
    public TextNeo relationshipState;
    public ProfileVisitInfo profileVisitInfo;
    public String topicActivitySummary;
    /**
     * Defaults to NONE, which hasUnreadStories treats as nothing unread.
     */
    public String storyStatus = STORY_STATUS_NONE;
    public com.weltatix.jike.data.server.meta.live.LiveInUser live;
    public RestrictedChange restrictedAvatarChange;

    public User() {
    }

    public String thirdPerson() {
        return GenderUtils.thirdPerson(genderIndex());
    }

    public String genderDescription() {
        return GenderUtils.description(genderIndex());
    }

    public String userId() {
        return ContentParser.parseId(id);
    }

    public int genderIndex() {
        return GenderUtils.index(gender);
    }

    /**
     * Falls back to the jike_user string resource when screenName is null or empty, so
     * setScreenName may store either and callers still get display text.
     */
    public String screenName() {
        return !TextUtils.isEmpty(screenName) ? screenName : DimenUtils.getString(R.string.jike_user);
    }

    @Override
    public final String type() {
        return "USER";
    }

    /**
     * True only when every listed attribute is absent: no profile tags, empty gender description,
     * zodiac, country, industry and bio, and null relationshipState and school. Province, city,
     * birthday and briefIntro are not checked, so a user with only a city set still counts as
     * empty.
     */
    public boolean isProfileEmpty() {
        return profileTags.isEmpty() && TextUtils.isEmpty(genderDescription()) && TextUtils.isEmpty(zodiac) &&
                TextUtils.isEmpty(country) && TextUtils.isEmpty(industry) && TextUtils.isEmpty(bio) &&
                relationshipState == null && school == null;
    }

    /**
     * Calls equals on id(), that is username, so a null username throws NullPointerException,
     * while a null argument simply returns false.
     */
    public boolean isSameUser(String id) {
        return id().equals(id);
    }

    /**
     * The constants are the receivers, so a null storyStatus gives false; matching is
     * case-sensitive, so "video" also gives false while "VIDEO" gives true.
     */
    public boolean hasUnreadStories() {
        return STORY_STATUS_VIDEO.equals(storyStatus) || STORY_STATUS_PICTURE.equals(storyStatus);
    }

    @Override
    public String id() {
        return username;
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    /**
     * Read marking is keyed on the parsed userId(), not on id(), so it uses a different value from
     * isSameUser.
     */
    @Override
    public String getReadId() {
        return userId();
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    /**
     * Preference order is wechatOpenId, then weiboUid, then qqOpenId; for example wechatOpenId ""
     * and weiboUid "w1" gives "w1". qqOpenId is returned unchecked, so the result is null or empty
     * when none of the three is set.
     */
    public String getOpenId() {
        if (!TextUtils.isEmpty(wechatOpenId)) {
            return wechatOpenId;
        }

        if (!TextUtils.isEmpty(weiboUid)) {
            return weiboUid;
        }

        return qqOpenId;
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Needs both the number and the area code; a number without an area code counts as no phone.
     */
    public boolean hasPhone() {
        return !TextUtils.isEmpty(mobilePhoneNumber) && !TextUtils.isEmpty(areaCode);
    }

    public boolean hasTrailingIcons() {
        return !trailingIcons.isEmpty();
    }

    /**
     * Users with no live data report false instead of failing.
     */
    public boolean isLive() {
        return null != live && live.isLive();
    }

    /**
     * Adds content_type "USER" and content_id from userId() to the map built by TypeNeo; these
     * puts replace any values super stored under the same keys.
     */
    @Override
    public Map<String, Object> eventProperties() {
        Map<String, Object> properties = super.eventProperties();
        properties.put("content_type", type());
        properties.put("content_id", userId());
        return properties;
    }

    /**
     * Read tracking reuses the event properties, so any change to eventProperties also changes
     * these parameters.
     */
    @Override
    public Map<String, Object> getReadExtraParams() {
        return eventProperties();
    }

    /**
     * Each boolean goes as one byte, 1 for true and 0 for false; strings and parcelables may be
     * null. This sequence is the format the Parcel constructor reads back field by field.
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
        dest.writeByte(this.blocking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.muting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.respected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRespect ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.avatarImage, flags);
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
        // refRemark travels as a serialized string rather than a parcelable, matching the
        // DataParser.parse call in the constructor.
        dest.writeString(DataParser.serialize(refRemark));
        dest.writeString(this.zodiac);
        dest.writeString(this.industry);
        dest.writeParcelable(this.school, flags);
        // The lists go through Parcel's generic list encoding; the constructor reads each one with
        // its element class's loader.
        dest.writeList(this.medals);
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
        dest.writeParcelable(this.restrictedAvatarChange, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes; any nonzero byte reads back as true.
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
        // This replaces the Timestamp.unset() default with whatever was written, including null if
        // null was written.
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.lastChangeNameTime = in.readParcelable(Timestamp.class.getClassLoader());
        this.refRemark = DataParser.parse(in.readString(), Object.class);
        this.zodiac = in.readString();
        this.industry = in.readString();
        this.school = in.readParcelable(School.class.getClassLoader());
        // readList appends to the list created by the field initialiser, which is still empty
        // here, so each list ends up holding only the written elements.
        in.readList(this.medals, Medal.class.getClassLoader());
        in.readList(this.profileTags, ProfileTag.class.getClassLoader());
        in.readList(this.trailingIcons, TrailingIcon.class.getClassLoader());
        this.isAnonymous = in.readByte() != 0;
        this.isBetaUser = in.readByte() != 0;
        this.userHasPosted = in.readByte() != 0;
        this.isDefaultScreenName = in.readByte() != 0;
        in.readList(this.topicRoles, TopicRole.class.getClassLoader());
        this.relationshipState = in.readParcelable(TextNeo.class.getClassLoader());
        this.profileVisitInfo = in.readParcelable(ProfileVisitInfo.class.getClassLoader());
        // Can come back null if null was written, unlike the NONE default, and hasUnreadStories
        // then returns false.
        this.storyStatus = in.readString();
        live = in.readParcelable(LiveInUser.class.getClassLoader());
        restrictedAvatarChange = in.readParcelable(RestrictedChange.class.getClassLoader());
    }
}
