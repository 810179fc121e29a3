/*
 * Represents one personal update, holding counters, like and collect state, content, status
 * strings and dislike reasons, and serves as the base that typed subclasses extend. The same id
 * answers jid, saId, getCollectId and getReadId. The action string steers getContent and is
 * reported by getEventMap. updateSelf merges fresh counters from an equal item. writeToParcel and
 * the Parcel constructor move all state across a Parcel in one fixed order, including the
 * transient analytics flag and event map but not the page name.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.Timestamp;
import app.logging.LogForest;
import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.analytics.EventMapHolder;
import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.base.PageNamed2;
import com.weltatix.jike.model.bean.base.Retainable;
import com.weltatix.jike.data.collection.Collectable;
import com.weltatix.jike.data.message.DislikeReasonDto;
import com.weltatix.jike.data.user.UserDto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalUpdateDto extends BaseDto implements Parcelable, EventMapHolder, SaTrackable, PageNamed2, Retainable, Collectable {
    public String id;
    public Timestamp actionTime = Timestamp.unset();
    public List<UserDto> users = new ArrayList<>();
    public ArrayList<String> usernames = new ArrayList<>();
    public List<String> updateIds = new ArrayList<>();
    public boolean liked;
    public int likeCount;
    public int commentCount;
    public int repostCount;
    public boolean isValid;
    /**
     * Protected so subtypes can read it directly; outside callers go through getContent, which
     * subtypes override.
     */
    protected String content;
    public String referenceImageUrl;
    public @Action
    String action;
    public String subtitle;
    public String targetStatus;
    public String status;
    protected boolean collected;
    public Timestamp collectedTime = Timestamp.unset();
    public List<DislikeReasonDto> dislikeReasons = new ArrayList<>();
    /**
     * Transient, so Gson and Java serialization skip these three fields.
     */
    private transient boolean disabledSa;
    private transient Map<String, AnalyticsParam> optionalParamsMap = new HashMap<>();
    private transient String pageName;

    /**
     * Gives action a non-null start, so the String switch in getContent does not throw when no
     * action is ever assigned.
     */
    public PersonalUpdateDto() {
        // 初始化默认
        action = "";
    }

    @Override
    public void retain(Object dto) {
        // 不保存任何数据
    }

    @Override
    public String jid() {
        return id;
    }

    // 用现有 dto 更新自身, 返回是否需要刷新
    public boolean updateSelf(PersonalUpdateDto dto) {
        // Copies only the counters and the like and collect state, and only when equals matches
        // and dto is another instance. Passing this, or an unequal item, returns false and changes
        // nothing. Subclasses call this first and use its result to decide whether to copy more.
        boolean updated = false;
        if (equals(dto) && this != dto) {
            likeCount = dto.likeCount;
            liked = dto.liked;
            commentCount = dto.commentCount;
            repostCount = dto.repostCount;
            collected = dto.collected;
            collectedTime = dto.collectedTime;
            updated = true;
        }
        return updated;
    }

    public boolean isTargetDeleted() {
        return Status.DELETED.equals(targetStatus);
    }

    public boolean isDeleted() {
        return Status.DELETED.equals(status);
    }

    /**
     * Returns content for every action. For actions other than the three listed, it also writes a
     * debug log; for example, a USER_FOLLOW update still returns its content after logging.
     */
    public String getContent() {
        switch (action) {
            case Action.ACTION_PERSONAL_UPDATE_REPOST:
            case Action.ACTION_CREATE_COMMENT:
            case Action.ACTION_ORIGINAL_POST:
                break;
            default:
                LogForest.INSTANCE.debug(String.format("should not get content from non second repost %s", getClass().toString()));
                break;

        }
        return content;
    }


    public boolean hasContent() {
        // Goes through getContent, so subclass overrides apply, and base-class calls for other
        // actions also log.
        return !TextUtils.isEmpty(getContent());
    }


    public boolean hasDislikeReason() {
        return !dislikeReasons.isEmpty();
    }

    @Override
    public String saId() {
        return id;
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
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setCollect(boolean collect) {
        collected = collect;
    }

    @Override
    public boolean getCollect() {
        return collected;
    }

    @Override
    public void setCollectedTime(Timestamp collectedTime) {
        this.collectedTime = collectedTime;
    }

    @Override
    public String getCollectId() {
        return id;
    }

    @Override
    public String getCollectType() {
        // Same type string as getReadType.
        return "PERSONAL_UPDATE";
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public String getReadType() {
        return "PERSONAL_UPDATE";
    }

    @Override
    public String getReadId() {
        return id;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Offers no extra read parameters; callers receive null, not an empty map.
        return null;
    }

    @Override
    public void setEventMap(Map<String, AnalyticsParam> paramsMap) {
    }

    @Override
    public Map<String, AnalyticsParam> getEventMap() {
        // Writes into the shared transient map on every call, overwriting these two keys. The
        // returned map also keeps any earlier entries, including those added by subclass
        // overrides.
        optionalParamsMap.put("content_type", new AnalyticsParam("personal_update"));
        optionalParamsMap.put("personal_update_type", new AnalyticsParam(action));
        return optionalParamsMap;
    }

    /**
     * Source-only string constants for action. The annotation is not kept at runtime, so any
     * string can still be assigned.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
        String ACTION_ORIGINAL_POST = "CREATE_ORIGINAL_POST";
        String ACTION_PERSONAL_UPDATE_REPOST = "PERSONAL_UPDATE_REPOST";
        @Deprecated
        String ACTION_CREATE_COMMENT = "CREATE_COMMENT";
        String ACTION_CREATE_REPOST = "CREATE_REPOST";

        String ACTION_USER_FOLLOW = "USER_FOLLOW";
        String ACTION_SUBSCRIBE_TOPIC = "SUBSCRIBE_TOPIC";
        String ACTION_CUSTOM_TOPIC_CREATED = "CUSTOM_TOPIC_CREATED";
        String ACTION_UNKNOWN = "UNKNOWN";
    }


    /**
     * Values compared against status and targetStatus; only DELETED is checked here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        String NORMAL = "NORMAL";
        String DELETED = "DELETED";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire contract: the Parcel constructor reads the same sequence,
     * and subclasses append their fields after this.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.actionTime, flags);
        dest.writeTypedList(this.users);
        dest.writeStringList(this.usernames);
        dest.writeStringList(this.updateIds);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.repostCount);
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeString(this.referenceImageUrl);
        dest.writeString(this.action);
        dest.writeString(this.subtitle);
        dest.writeByte(this.disabledSa ? (byte) 1 : (byte) 0);
        dest.writeInt(this.repostCount);
        dest.writeString(this.targetStatus);
        dest.writeString(this.status);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.collectedTime, flags);
        // The map is written as a count followed by key and value pairs, which the constructor
        // reads back into a HashMap sized to that count.
        dest.writeInt(optionalParamsMap.size());
        for (Map.Entry<String, AnalyticsParam> entry : optionalParamsMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeTypedList(this.dislikeReasons);
    }

    /**
     * Mirrors writeToParcel step for step. Adding or moving a field in one without the other
     * corrupts every read after it, including subclass fields.
     */
    protected PersonalUpdateDto(Parcel in) {
        this.id = in.readString();
        this.actionTime = in.readParcelable(Timestamp.class.getClassLoader());
        this.users = in.createTypedArrayList(UserDto.CREATOR);
        this.usernames = in.createStringArrayList();
        this.updateIds = in.createStringArrayList();
        this.liked = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.commentCount = in.readInt();
        this.repostCount = in.readInt();
        this.isValid = in.readByte() != 0;
        this.content = in.readString();
        this.referenceImageUrl = in.readString();
        this.action = in.readString();
        this.subtitle = in.readString();
        this.disabledSa = in.readByte() != 0;
        this.repostCount = in.readInt();
        this.targetStatus = in.readString();
        this.status = in.readString();
        this.collected = in.readByte() != 0;
        this.collectedTime = in.readParcelable(Timestamp.class.getClassLoader());

        int size = in.readInt();
        optionalParamsMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            AnalyticsParam param = in.readParcelable(AnalyticsParam.class.getClassLoader());
            optionalParamsMap.put(key, param);
        }
        this.dislikeReasons = in.createTypedArrayList(DislikeReasonDto.CREATOR);
    }

    public static final Creator<PersonalUpdateDto> CREATOR = new Creator<PersonalUpdateDto>() {
        @Override
        public PersonalUpdateDto createFromParcel(Parcel source) {
            return new PersonalUpdateDto(source);
        }

        @Override
        public PersonalUpdateDto[] newArray(int size) {
            return new PersonalUpdateDto[size];
        }
    };
}
