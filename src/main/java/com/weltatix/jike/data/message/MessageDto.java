/*
 * Holds one message from the server, which Gson builds using the JSON names given by
 * @SerializedName. A message can wrap a PersonalUpdateDto. When it does, the like, collect and
 * counter getters read from that update, the setters write to both objects, and media, link info
 * and pictures fall back to the update's original post when the message's own values are absent.
 * It also carries per-screen state that Gson skips because it is transient: the analytics event
 * map, the event bundle, the page name, the analytics switch and the collapse state. The Parcel
 * constructor and writeToParcel move the fields in one fixed order that both must keep in step.
 */
package com.weltatix.jike.data.message;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.Equatable;
import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.analytics.EventMapHolder;
import com.weltatix.jike.data.analytics.ReadTrackable;
import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.player.PlayableItem;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.base.PageNamed2;
import com.weltatix.jike.data.collection.Collectable;
import com.weltatix.jike.data.daily.DailyDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.data.personalupdate.create.LinkInfoDto;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.data.user.UserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDto extends BaseDto implements Parcelable, Equatable, ReadTrackable, EventMapHolder, SaTrackable,
        PlayableItem, PageNamed2, Collectable {

    public static final String TYPE_ARTICLE = "article";

    public static final String MESSAGE_TYPE_NORMAL = "NORMAL";
    public static final String MESSAGE_TYPE_PERSONAL_UPDATE_ORIGINAL_POST = "PERSONAL_UPDATE_ORIGINAL_POST";

    public static final String MESSAGE_SOURCE_AUDIO = "audio";
    public static final String MESSAGE_SOURCE_VIDEO = "video";
    public static final String MESSAGE_SOURCE_LINK = "link";
    public static final String MESSAGE_SOURCE_NONE = "none";

    /**
     * Builds a message from a daily entry: id comes from sourceMessage and messageId from
     * sourceMessageNo. Every field not copied keeps its default, so personalUpdate stays null and
     * all getters use these copied values. The topic, media, video and picture list are assigned
     * by reference, so this message shares those objects with the daily entry.
     */
    public static MessageDto fromDailyMessage(DailyDto.DailyMessage dailyMessage) {
        MessageDto messageDto = new MessageDto();
        messageDto.collected = dailyMessage.collected;
        messageDto.title = dailyMessage.title;
        messageDto.collectedTime = dailyMessage.collectedTime;
        messageDto.liked = dailyMessage.liked;
        messageDto.likeIcon = dailyMessage.likeIcon;
        messageDto.content = dailyMessage.content;
        messageDto.linkUrl = dailyMessage.linkUrl;
        messageDto.iconUrl = dailyMessage.iconUrl;
        messageDto.id = dailyMessage.sourceMessage;
        messageDto.sourceRawValue = dailyMessage.sourceRawValue;
        messageDto.messageId = dailyMessage.sourceMessageNo;
        messageDto.topic = dailyMessage.topic;
        messageDto.pictureUrls = dailyMessage.pictureUrls;
        messageDto.media = dailyMessage.media;
        messageDto.video = dailyMessage.video;
        messageDto.commentCount = dailyMessage.commentCount;
        messageDto.popularity = dailyMessage.popularity;
        messageDto.isCommentForbidden = dailyMessage.isCommentForbidden;
        return messageDto;
    }

    /**
     * Used as the equality key in messageEquals and as the value of jid, saId and getMediaId. It
     * is also the read id and collect id when there is no personal update.
     */
    public String id = "";

    /**
     * Set by disable(). It is not written to the parcel, so an unparceled copy starts enabled
     * again.
     */
    private transient boolean disabledSa;

    /**
     * Stays -1 unless a daily message or a parcel supplies a value.
     */
    protected int messageId = -1;
    /**
     * Read only through getSourceRawValue, which maps any unknown value to none.
     */
    protected String sourceRawValue = "";

    public String title = "";
    public String content = "";
    @SerializedName("abstract")
    public String abstractContent;
    public Timestamp createdAt = Timestamp.unset();
    protected String linkUrl = "";
    protected String originalLinkUrl = "";
    protected String iconUrl = "";
    public Timestamp updatedAt = Timestamp.unset();
    protected boolean collected;
    public Timestamp collectedTime = Timestamp.unset();
    protected boolean liked;
    public String likeIcon;
    /**
     * Defaults to -1. getPopularity ignores this field and returns the personal update's likeCount
     * whenever an update is present.
     */
    protected int popularity = -1;
    protected int commentCount;
    protected int repostCount;
    public TopicDto topic;
    /**
     * getPictureUrls may replace this with the original post's own list object the first time it
     * is read while empty.
     */
    protected ArrayList<PictureUrlsDto> pictureUrls = new ArrayList<>();
    public List<DislikeReasonDto> dislikeReasons = new ArrayList<>();
    /**
     * Defaults to -1. It is not parceled, so it survives refreshes only through retain().
     */
    private transient int collapseState = -1;
    public String ref;

    public boolean isCommentForbidden;
    protected String type;
    protected MediaDto media;
    protected VideoBean video;
    protected LinkInfoDto linkInfo;
    public String targetId;
    protected PersonalUpdateDto personalUpdate;
    protected String messageType;

    /**
     * Transient, so Gson skips it, but writeToParcel still writes it. setEventMap refills this
     * same map instead of replacing the reference.
     */
    private transient Map<String, AnalyticsParam> optionalParamsMap = new HashMap<>();
    private transient String pageName;
    private transient Bundle eventBundle;

    public MessageDto() {
    }

    public String getLinkUrl() {
        return StringUtils.safe(this.linkUrl);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either case falls back to getLinkUrl.
     */
    public String getOriginalLinkUrl() {
        return TextUtils.isEmpty(this.originalLinkUrl) ? getLinkUrl() : this.originalLinkUrl;
    }

    public String getIconUrl() {
        return StringUtils.safe(this.iconUrl);
    }

    @Override
    public String getMediaType() {
        // Always returns the constant key "messageId", even when a personal update is present.
        return "messageId";
    }

    @Override
    public String getMediaId() {
        return this.id;
    }

    @Override
    public VideoBean getVideo() {
        if (this.video != null) {
            return this.video;
        } else if (personalUpdate instanceof PlayableItem) {
            return ((PlayableItem) personalUpdate).getVideo();
        }
        return null;
    }

    /**
     * Returns the collapse state of the item.
     */
    @Override
    public int getState() {
        return collapseState;
    }

    /**
     * Method returns the uncollapsed content of the item.
     */
    @Override
    public String getCollapsibleContent() {
        return this.content;
    }

    /**
     * Sets the collapse state of the item.
     */
    @Override
    public void setState(int state) {
        this.collapseState = state;
    }

    @Override
    public void setCollect(boolean collect) {
        if (hasPersonalUpdate()) {
            getPersonalUpdate().setCollect(collect);
        }
        this.collected = collect;
    }

    @Override
    public boolean getCollect() {
        return hasPersonalUpdate() ? getPersonalUpdate().getCollect() : collected;
    }

    @Override
    public void setCollectedTime(Timestamp collectedTime) {
        if (hasPersonalUpdate()) {
            getPersonalUpdate().setCollectedTime(collectedTime);
        }
        this.collectedTime = collectedTime;
    }

    @Override
    public String getCollectId() {
        return hasPersonalUpdate() ? getPersonalUpdate().id : this.id;
    }

    @Override
    public String getCollectType() {
        return hasPersonalUpdate() ? "PERSONAL_UPDATE" : "MESSAGE";
    }

    public String getSourceRawValue() {
        // Any value other than the four known constants, for example "image", is returned as
        // "none".
        String sourceRawValue = StringUtils.safe(this.sourceRawValue);
        switch (sourceRawValue) {
            case MESSAGE_SOURCE_AUDIO:
            case MESSAGE_SOURCE_VIDEO:
            case MESSAGE_SOURCE_LINK:
            case MESSAGE_SOURCE_NONE:
                return sourceRawValue;
            default:
                return MESSAGE_SOURCE_NONE;
        }
    }

    public boolean noLink() {
        // getSourceRawValue always returns one of the four constants, so this is true exactly when
        // the source is not audio, video or link.
        return getSourceRawValue().isEmpty() || getSourceRawValue().equals(MESSAGE_SOURCE_NONE);
    }

    public int getMessageId() {
        return this.messageId;
    }

    public boolean isArticle() {
        return TYPE_ARTICLE.equals(this.type);
    }

    public boolean hasPic() {
        return !getPictureUrls().isEmpty();
    }

    public boolean hasPersonalUpdate() {
        return personalUpdate != null;
    }

    public boolean hasMedia() {
        return getMedia() != null;
    }

    public boolean hasVideo() {
        return getVideo() != null;
    }

    public boolean hasOriginalPostVideo() {
        // Looks only at the original-post form of the update, unlike hasVideo, which also accepts
        // the message's own video or any PlayableItem update.
        return personalUpdate instanceof PersonalUpdateOriginalPostDto && ((PersonalUpdateOriginalPostDto) personalUpdate).getVideo() != null;
    }

    public boolean hasDislikeReason() {
        return !dislikeReasons.isEmpty();
    }

    public MediaDto getMedia() {
        // Falls back to the original post's media only when that post reports an audio link.
        // Otherwise the result is null.
        if (this.media != null) {
            return this.media;
        } else if (personalUpdate instanceof PersonalUpdateOriginalPostDto && ((PersonalUpdateOriginalPostDto) personalUpdate).hasAudioLink()) {
            return ((PersonalUpdateOriginalPostDto) personalUpdate).getMedia();
        }
        return null;
    }

    public LinkInfoDto getLinkInfo() {
        if (this.linkInfo != null) {
            return this.linkInfo;
        } else if (personalUpdate instanceof PersonalUpdateOriginalPostDto) {
            return ((PersonalUpdateOriginalPostDto) personalUpdate).linkInfo;
        }
        return null;
    }

    public ArrayList<PictureUrlsDto> getPictureUrls() {
        // When the own list is empty and the update is an original post, the field is replaced by
        // that post's list object. Later calls and later clear/addAll calls then act on the post's
        // list.
        if (!this.pictureUrls.isEmpty()) {
            return this.pictureUrls;
        } else if (personalUpdate instanceof PersonalUpdateOriginalPostDto) {
            this.pictureUrls = ((PersonalUpdateOriginalPostDto) personalUpdate).pictureUrls;
            return this.pictureUrls;
        }
        return this.pictureUrls;
    }

    public UserDto getAuthor() {
        // Only an original-post update provides an author, namely the first of its users. Any
        // other case returns null.
        if (personalUpdate instanceof PersonalUpdateOriginalPostDto && !personalUpdate.users.isEmpty()) {
            return personalUpdate.users.get(0);
        }
        return null;
    }

    public boolean isLiked() {
        return hasPersonalUpdate() ? personalUpdate.liked : liked;
    }

    public int getCommentCount() {
        return hasPersonalUpdate() ? personalUpdate.commentCount : commentCount;
    }

    public int getRepostCount() {
        return hasPersonalUpdate() ? personalUpdate.repostCount : repostCount;
    }

    public int getPopularity() {
        // With an update present, popularity means the update's likeCount.
        return hasPersonalUpdate() ? personalUpdate.likeCount : popularity;
    }

    public void setCommentCount(int commentCount) {
        // Each of these setters writes to the update as well as this message, so the value reads
        // the same whether or not an update is present.
        if (hasPersonalUpdate()) {
            personalUpdate.commentCount = commentCount;
        }
        this.commentCount = commentCount;
    }

    public void setRepostCount(int repostCount) {
        if (hasPersonalUpdate()) {
            personalUpdate.repostCount = repostCount;
        }
        this.repostCount = repostCount;
    }

    public void setLiked(boolean liked) {
        if (hasPersonalUpdate()) {
            personalUpdate.liked = liked;
        }
        this.liked = liked;
    }

    public void setPopularity(int popularity) {
        if (hasPersonalUpdate()) {
            personalUpdate.likeCount = popularity;
        }

        this.popularity = popularity;
    }

    public PersonalUpdateDto getPersonalUpdate() {
        return personalUpdate;
    }

    public String getMessageType() {
        // Writes NORMAL into the field when it is null or empty, so the stored value changes on
        // first read and is later parceled as NORMAL.
        if (TextUtils.isEmpty(messageType)) {
            messageType = MESSAGE_TYPE_NORMAL;
        }
        return messageType;
    }

    @Override
    public String jid() {
        return this.id;
    }

    @Override
    public String getReadType() {
        return hasPersonalUpdate() ? "PERSONAL_UPDATE" : "MESSAGE";
    }

    @Override
    public String getReadId() {
        return hasPersonalUpdate() ? personalUpdate.id : this.id;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        Map<String, Object> paramList = new HashMap<>();
        paramList.put("messageType", getMessageType().toLowerCase());

        for (Map.Entry<String, AnalyticsParam> entry : getEventMap().entrySet()) {
            paramList.put(entry.getKey(), entry.getValue().toString());
        }
        if (getEventBundle() != null) {
            for (String key : getEventBundle().keySet()) {
                paramList.put(key, getEventBundle().get(key));
            }
        }
        return paramList;
    }

    @Override
    public void retain(Object rawObject) {
        if (!(rawObject instanceof MessageDto)) {
            return;
        }
        MessageDto rawDto = (MessageDto) rawObject;

        if (pictureUrls != null && rawDto.pictureUrls != null && getPictureUrls().size() == rawDto.getPictureUrls().size()) {
            for (int i = 0; i < getPictureUrls().size(); i++) {
                rawDto.getPictureUrls().get(i).isLargePicShown = getPictureUrls().get(i).isLargePicShown;
                rawDto.getPictureUrls().get(i).ignorePlaceholder = getPictureUrls().get(i).ignorePlaceholder;
            }
            rawDto.collapseState = collapseState;
        }
    }

    public boolean updateSelf(MessageDto srcMessage) {
        // Runs only for a different object with the same id, and returns whether it copied.
        // Counters and flags are read through the source's getters, so they come from the source's
        // personal update when it has one. Pictures are replaced in place, and the source's update
        // object is adopted. Title and content are left as they were.
        if (messageEquals(srcMessage) && this != srcMessage) {
            liked = srcMessage.isLiked();
            collected = srcMessage.getCollect();
            popularity = srcMessage.getPopularity();
            commentCount = srcMessage.getCommentCount();
            repostCount = srcMessage.getRepostCount();
            pictureUrls.clear();
            pictureUrls.addAll(srcMessage.getPictureUrls());
            personalUpdate = srcMessage.getPersonalUpdate();
            return true;
        }
        return false;
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public String saId() {
        return jid();
    }

    @Override
    public void disable() {
        disabledSa = true;
    }

    @Override
    public boolean isEnabled() {
        return !disabledSa;
    }

    @Override
    public void setEventMap(Map<String, AnalyticsParam> eventMap) {
        this.optionalParamsMap.clear();
        this.optionalParamsMap.putAll(eventMap);
    }

    @Override
    public Map<String, AnalyticsParam> getEventMap() {
        return this.optionalParamsMap;
    }

    public void setEventBundle(Bundle eventBundle) {
        this.eventBundle = eventBundle;
    }

    @Override
    public Bundle getEventBundle() {
        return eventBundle;
    }

    @Override
    public boolean equals(Equatable equatable) {
        return equals((Object) equatable);
    }

    private boolean messageEquals(MessageDto o) {
        return id.equals(o.id);
    }

    @Override
    public String toString() {
        return content;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. collapseState and disabledSa
     * are not in the parcel and keep their defaults of -1 and false.
     */
    protected MessageDto(Parcel in) {
        this.id = in.readString();
        this.messageId = in.readInt();
        this.sourceRawValue = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.abstractContent = in.readString();
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.linkUrl = in.readString();
        this.originalLinkUrl = in.readString();
        this.iconUrl = in.readString();
        this.updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.collected = in.readByte() != 0;
        this.collectedTime = in.readParcelable(Timestamp.class.getClassLoader());
        this.liked = in.readByte() != 0;
        this.likeIcon = in.readString();
        this.popularity = in.readInt();
        this.commentCount = in.readInt();
        this.repostCount = in.readInt();
        this.topic = in.readParcelable(TopicDto.class.getClassLoader());
        this.ref = in.readString();
        this.isCommentForbidden = in.readByte() != 0;
        this.type = in.readString();
        this.media = in.readParcelable(MediaDto.class.getClassLoader());
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.pictureUrls = in.createTypedArrayList(PictureUrlsDto.CREATOR);
        this.linkInfo = in.readParcelable(LinkInfoDto.class.getClassLoader());
        this.targetId = in.readString();
        this.personalUpdate = in.readParcelable(PersonalUpdateDto.class.getClassLoader());
        this.messageType = in.readString();

        // The writer puts the entry count first, so the count sizes the map and the loop reads
        // that many key/value pairs.
        int mapSize = in.readInt();
        this.optionalParamsMap = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            this.optionalParamsMap.put(in.readString(), (AnalyticsParam) in.readParcelable(AnalyticsParam.class.getClassLoader()));
        }
        this.pageName = in.readString();
        this.eventBundle = in.readBundle(getClass().getClassLoader());
        this.dislikeReasons = in.createTypedArrayList(DislikeReasonDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later value would be read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.messageId);
        dest.writeString(this.sourceRawValue);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.abstractContent);
        dest.writeParcelable(this.createdAt, flags);
        dest.writeString(this.linkUrl);
        dest.writeString(this.originalLinkUrl);
        dest.writeString(this.iconUrl);
        dest.writeParcelable(this.updatedAt, flags);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.collectedTime, flags);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.likeIcon);
        dest.writeInt(this.popularity);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.repostCount);
        dest.writeParcelable(this.topic, flags);
        dest.writeString(this.ref);
        dest.writeByte(this.isCommentForbidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeParcelable(this.media, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeTypedList(this.pictureUrls);
        dest.writeParcelable(this.linkInfo, flags);
        dest.writeString(this.targetId);
        dest.writeParcelable(this.personalUpdate, flags);
        dest.writeString(this.messageType);

        // The size goes before the entries because the reader needs it to know how many pairs
        // follow.
        dest.writeInt(this.optionalParamsMap.size());
        for (Map.Entry<String, AnalyticsParam> entry : optionalParamsMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeString(this.pageName);
        dest.writeBundle(eventBundle);
        dest.writeTypedList(dislikeReasons);
    }

    /**
     * Lets Parcel and Bundle rebuild MessageDto instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MessageDto> CREATOR = new Parcelable.Creator<MessageDto>() {
        @Override
        public MessageDto createFromParcel(Parcel source) {
            return new MessageDto(source);
        }

        @Override
        public MessageDto[] newArray(int size) {
            return new MessageDto[size];
        }
    };
}
