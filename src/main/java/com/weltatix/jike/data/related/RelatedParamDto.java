/*
 * Parameters naming the item whose related recommendations are wanted, built from either a message
 * or a personal update. Both factories copy the id, fix the type, choose an event type and carry
 * over the source's page name. Only the four string fields cross a Parcel, so the page name and
 * tracking flags come back reset on the receiving side. Tracking is always reported as enabled,
 * and disable() changes nothing.
 */
package com.weltatix.jike.data.related;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;

public class RelatedParamDto extends BaseDto implements Parcelable, SaTrackable {

    public String id;
    public String topicId;
    public String type;
    public String eventType;

    public transient boolean tracked;
    public transient boolean trackedReceived;
    private transient String pageName;

    public static RelatedParamDto createdFromMessage(MessageDto dto) {
        RelatedParamDto relatedParamDto = new RelatedParamDto();
        relatedParamDto.id = dto.id;
        // Reads the id through the message's topic, so the message must have a topic set.
        relatedParamDto.topicId = dto.topic.id;
        relatedParamDto.type = "MESSAGE";
        // 消息的 eventType 都是 MESSAGE
        relatedParamDto.eventType = relatedParamDto.type;
        relatedParamDto.setPageName(dto.pageName());
        return relatedParamDto;
    }

    public static RelatedParamDto createdFromPersonalUpdate(PersonalUpdateDto dto) {
        RelatedParamDto relatedParamDto = new RelatedParamDto();
        relatedParamDto.id = dto.id;
        relatedParamDto.type = "PERSONAL_UPDATE";
        // The event type comes from the update's action, unlike messages, where it equals the
        // type.
        relatedParamDto.eventType = dto.action;
        relatedParamDto.setPageName(dto.pageName());
        return relatedParamDto;
    }

    public boolean isMessageRelated() {
        // TextUtils.equals accepts a null type and returns false for it.
        return TextUtils.equals("MESSAGE", type);
    }

    @Override
    public String saId() {
        // Returns an empty string, not null, as the analytics id.
        return "";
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
    public void disable() {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public RelatedParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, topicId, type, eventType must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.topicId);
        dest.writeString(this.type);
        dest.writeString(this.eventType);
    }

    protected RelatedParamDto(Parcel in) {
        this.id = in.readString();
        this.topicId = in.readString();
        this.type = in.readString();
        this.eventType = in.readString();
    }

    public static final Creator<RelatedParamDto> CREATOR = new Creator<RelatedParamDto>() {
        @Override
        public RelatedParamDto createFromParcel(Parcel source) {
            return new RelatedParamDto(source);
        }

        @Override
        public RelatedParamDto[] newArray(int size) {
            return new RelatedParamDto[size];
        }
    };
}
