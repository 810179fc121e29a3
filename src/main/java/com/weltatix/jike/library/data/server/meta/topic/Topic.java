/*
 * Topic model as received from the server: identity, subscriber texts and counts, a square
 * picture, tabs, activity sections, guides and flags. Equality and hashing both go through
 * stableId, which joins id() with extraId(), so a subclass can widen identity by overriding
 * extraId. Parceling writes TypeNeo's state first, then this class's fields in a fixed order that
 * the Parcel constructor must read back exactly. briefIntro, source and recommendTopic are not
 * parceled, so after a round trip they hold their initializer values: null, "" and null.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.tips.TopicGuides;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.feed2.ReadInfoUtils;
import app.feed2.ReadItem;
import app.feed2.StableItem;

import app.util.NullSafe;
import app.util.Timestamp;

import app.paging.ParcelableHelper;

import app.services.ServiceLocator;

@Keep
public class Topic extends TypeNeo implements ReadItem {
    /**
     * Shared sentinel whose id is set to "-1" in the static block. Because it is a single mutable
     * instance, any change to it is seen by all users.
     */
    public static final Topic NONE = new Topic();

    static {
        NONE.id = String.valueOf(-1);
    }

    public String id;

    /**
     * The initializers give defaults only to instances built directly; the Parcel constructor
     * overwrites these strings with whatever was written, including null.
     */
    public String subscribersName = "即友";

    public String content;
    public String briefIntro;
    public String subscribersTextSuffix = "人加入";
    public String subscribersDescription = "";
    public long subscribersCount;
    protected Picture squarePicture;

    protected String preferSection;

    public String topicType;
    public boolean enableForUserPost;
    /**
     * Untyped payload; parceling carries it as a JSON string, not as a nested Parcelable.
     */
    public Object refRemark;
    public User maintainer;
    public List<TopicTab> tabs = new ArrayList<>();
    public Timestamp lastMessagePostTime = Timestamp.unset();
    public Timestamp topicPublishDate = Timestamp.unset();
    public boolean enablePictureComments;
    public boolean isVerified;
    public String entryTab;
    public boolean isUserTopicAdmin;
    public boolean inShortcuts;
    public String ref = "";
    public Tip tips;
    public List<ActivitySection> activitySections = new ArrayList<>();
    /**
     * Transient and absent from writeToParcel, so it is lost on JSON and parcel round trips.
     */
    public transient Topic recommendTopic;

    public InvolvedUser involvedUsers;

    public String likeIcon;
    public String recentPost;

    public TopicGuides guides;

    public String source = "";

    public String label;

    protected String intro;
    /**
     * 0：未关注
     */
    public int subscribedStatusRawValue;

    public Topic() {
    }

    public Topic(String id) {
        this.id = id;
    }

    /**
     * Suffix joined to id() in stableId. It is empty here, so a plain topic's stable id is just
     * id().
     */
    protected String extraId() {
        return "";
    }

    /**
     * Any StableItem, not only a Topic, compares equal when its stableId matches. Other objects
     * fall back to the inherited equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StableItem) {
            StableItem stableItem = (StableItem) obj;
            return stableId().equals(stableItem.stableId());
        }
        return super.equals(obj);
    }

    /**
     * Adds type "topic" only when the inherited properties lack a type, so a value set by a parent
     * wins.
     */
    @Override
    public Map<String, Object> eventProperties() {
        Map<String, Object> pageProperties = super.eventProperties();
        if (!pageProperties.containsKey("type")) {
            pageProperties.put("type", "topic");
        }
        return pageProperties;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        return eventProperties();
    }

    /**
     * Hashes stableId to match equals: 17 * 31 = 527 plus the stable id's hash, so a stable id
     * whose hash is 5 gives 532.
     */
    @Override
    public int hashCode() {
        return 17 * 31 + stableId().hashCode();
    }

    /**
     * True only when the maintainer was received, or was parceled, as non-null.
     */
    public boolean hasMaintainer() {
        return this.maintainer != null;
    }

    public String intro() {
        return NullSafe.stringOrEmpty(intro);
    }


    public boolean isCustomTopic() {
        return "CUSTOM".equalsIgnoreCase(this.topicType);
    }

    public boolean isOfficialTopic() {
        return "OFFICIAL".equalsIgnoreCase(topicType);
    }

    /**
     * Any non-zero raw status counts as subscribed, not just 1.
     */
    public boolean isSubscribed() {
        return subscribedStatusRawValue != 0;
    }

    public String preferMiddleUrl() {
        return this.squarePicture != null ? this.squarePicture.preferMiddleUrl() : "";
    }

    /**
     * With a picture present, returns its picUrl even if that is null. Without one, falls through
     * to preferMiddleUrl, which then yields "".
     */
    public String preferOriginalUrl() {
        if (this.squarePicture != null) {
            return this.squarePicture.picUrl;
        }
        return preferMiddleUrl();
    }

    /**
     * Both null and "" fall back to "header".
     */
    public String preferSection() {
        return TextUtils.isEmpty(preferSection) ? "header" : this.preferSection;
    }

    public String preferThumbnailUrl() {
        return this.squarePicture != null ? this.squarePicture.preferThumbnailUrl() : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    @Override
    public String stableId() {
        // Concatenation without a separator: id() "12" plus extraId() "3" gives "123", the same as
        // "1" plus "23".
        return id() + extraId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state first; the Parcel constructor calls super(in) before its own reads, so this
        // order is fixed.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeLong(this.subscribersCount);
        dest.writeParcelable(this.squarePicture, flags);
        dest.writeString(this.topicType);
        // Booleans go out as single bytes, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(enableForUserPost ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.lastMessagePostTime, flags);
        dest.writeParcelable(this.topicPublishDate, flags);
        dest.writeParcelable(this.maintainer, flags);
        dest.writeInt(this.subscribedStatusRawValue);
        dest.writeString(this.ref);
        // refRemark is serialized to JSON here. On the way back it is parsed with Object.class, so
        // its runtime type after a round trip is whatever the JSON library produces for that text.
        dest.writeString(ServiceLocator.getJson().toJson(this.refRemark));
        dest.writeByte(enablePictureComments ? (byte) 1 : (byte) 0);
        dest.writeByte(isVerified ? (byte) 1 : 0);
        dest.writeByte((byte) (isUserTopicAdmin ? 1 : 0));
        // writeList records each element's class, so readList can rebuild the ActivitySection
        // items.
        dest.writeList(this.activitySections);
        dest.writeString(this.subscribersTextSuffix);
        dest.writeParcelable(this.tips, flags);
        dest.writeByte(this.inShortcuts ? (byte) 1 : 0);
        dest.writeString(this.entryTab);
        dest.writeList(this.tabs);
        dest.writeParcelable(this.involvedUsers, flags);
        dest.writeParcelable(this.guides, flags);
        dest.writeString(this.likeIcon);
        dest.writeString(this.recentPost);
        dest.writeString(this.preferSection);
        dest.writeString(this.subscribersDescription);
        dest.writeString(this.subscribersName);
        dest.writeString(this.label);
        dest.writeString(this.intro);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    /**
     * Must read in exactly the order writeToParcel writes; inserting a field on one side only
     * misaligns every field after it.
     */
    protected Topic(Parcel in) {
        super(in);
        this.id = in.readString();
        this.content = in.readString();
        this.subscribersCount = in.readLong();
        this.squarePicture = in.readParcelable(Picture.class.getClassLoader());
        this.topicType = in.readString();
        this.enableForUserPost = in.readByte() != 0;

        this.lastMessagePostTime = in.readParcelable(Timestamp.class.getClassLoader());
        this.topicPublishDate = in.readParcelable(Timestamp.class.getClassLoader());

        this.maintainer = in.readParcelable(User.class.getClassLoader());
        this.subscribedStatusRawValue = in.readInt();
        this.ref = in.readString();
        this.refRemark = ServiceLocator.getJson().fromJson(in.readString(), Object.class);
        this.enablePictureComments = in.readByte() != 0;
        this.isVerified = in.readByte() != 0;
        this.isUserTopicAdmin = in.readByte() != 0;
        // readList appends into the field-initialized empty list rather than replacing it. tabs
        // below is filled the same way.
        in.readList(this.activitySections, ActivitySection.class.getClassLoader());
        this.subscribersTextSuffix = in.readString();
        this.tips = in.readParcelable(Tip.class.getClassLoader());
        this.inShortcuts = in.readByte() != 0;
        this.entryTab = in.readString();
        in.readList(this.tabs, TopicTab.class.getClassLoader());

        this.involvedUsers = in.readParcelable(InvolvedUser.class.getClassLoader());
        this.guides = in.readParcelable(TopicGuides.class.getClassLoader());
        this.likeIcon = in.readString();
        this.recentPost = in.readString();
        this.preferSection = in.readString();
        this.subscribersDescription = in.readString();
        // Replaces the default label with the parceled value, which is null if null was written.
        this.subscribersName = in.readString();
        this.label = in.readString();
        this.intro = in.readString();
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    /**
     * Optional topic tip with a single string, parceled as that one string.
     */
    @Keep
    public static class Tip implements Parcelable {
        public String inComment;

        public Tip() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.inComment);
        }

        protected Tip(Parcel in) {
            this.inComment = in.readString();
        }

        public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
            @Override
            public Tip createFromParcel(Parcel source) {
                return new Tip(source);
            }

            @Override
            public Tip[] newArray(int size) {
                return new Tip[size];
            }
        };
    }

    /**
     * Read id and type are derived by ReadInfoUtils from this topic.
     */
    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }
}
