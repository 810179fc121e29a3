/*
 * Original-post personal update that adds pictures, link info, media, video and topics, and
 * implements the collapse and playback hooks. Its collapse state lives only in memory: it starts
 * at -1, is skipped by serializers and parcels, and is carried to a refreshed copy through retain.
 * updateSelf extends the base merge by replacing the picture list, and getEventMap adds the first
 * topic's id to the shared analytics map.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.text.TextUtils;

import com.weltatix.jike.data.Collapsible;
import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.player.PlayableItem;
import com.weltatix.jike.data.message.MediaDto;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.message.VideoBean;
import com.weltatix.jike.data.personalupdate.create.LinkInfoDto;
import com.weltatix.jike.data.topic.TopicDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalUpdateOriginalPostDto extends PersonalUpdateDto implements Collapsible, PlayableItem {

    public ArrayList<PictureUrlsDto> pictureUrls = new ArrayList<>();
    public LinkInfoDto linkInfo;
    protected MediaDto media;
    protected VideoBean video;
    public List<TopicDto> topics = new ArrayList<>();

    // 用来保存折叠状态
    private transient int state = -1;

    public PersonalUpdateOriginalPostDto() {
    }

    /**
     * Reads the extra fields in writeToParcel's order: link info, media, video, pictures, then
     * topics.
     */
    protected PersonalUpdateOriginalPostDto(Parcel in) {
        super(in);
        this.linkInfo = in.readParcelable(LinkInfoDto.class.getClassLoader());
        this.media = in.readParcelable(MediaDto.class.getClassLoader());
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.pictureUrls = in.createTypedArrayList(PictureUrlsDto.CREATOR);
        this.topics = in.createTypedArrayList(TopicDto.CREATOR);
    }

    @Override
    public String getContent() {
        // Unlike the base version, this never logs and never returns null: null or empty content
        // becomes an empty string.
        return !TextUtils.isEmpty(content) ? content : "";
    }

    public boolean hasPic() {
        return !pictureUrls.isEmpty();
    }

    public boolean hasAudioLink() {
        return hasLinkInfo() && linkInfo.isAudio();
    }

    public boolean hasVideoLink() {
        // A video link counts only when a VideoBean is also present; an audio link needs just the
        // link info.
        return hasLinkInfo() && linkInfo.isVideo() && video != null;
    }

    public boolean hasTopicTag() {
        return !topics.isEmpty();
    }

    public MediaDto getMedia() {
        return media;
    }

    public boolean hasLinkInfo() {
        return linkInfo != null;
    }

    @Override
    public boolean updateSelf(PersonalUpdateDto personalUpdate) {
        // Callers must pass a PersonalUpdateOriginalPostDto, because once the base merge succeeds
        // the argument is cast to this type.
        boolean canUpdate = super.updateSelf(personalUpdate);
        if (canUpdate) {
            // Clears and then copies, so the list object stays the same and ends up holding
            // exactly the other item's pictures.
            this.pictureUrls.clear();
            PersonalUpdateOriginalPostDto originalPostDto
                    = (PersonalUpdateOriginalPostDto) personalUpdate;
            this.pictureUrls.addAll(originalPostDto.pictureUrls);
        }
        return canUpdate;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean equals(Collapsible newItem) {
        return equals((Object) newItem);
    }

    @Override
    public String getCollapsibleContent() {
        // Reads the raw field, so it can be null where getContent would give an empty string.
        return content;
    }

    @Override
    public void retain(Object copyTarget) {
        // Copies only the collapse state onto a target of the same type; other targets are
        // ignored.
        if (copyTarget instanceof PersonalUpdateOriginalPostDto) {
            PersonalUpdateOriginalPostDto dto = (PersonalUpdateOriginalPostDto) copyTarget;
            dto.state = this.state;
        }
    }

    @Override
    public Map<String, AnalyticsParam> getEventMap() {
        Map<String, AnalyticsParam> optionalParamsMap = super.getEventMap();
        if (hasTopicTag()) {
            // Only the first topic is reported; for example, topics [A, B] give submit_to_topic_id
            // set to A's id. The entry stays in the shared map on later calls.
            optionalParamsMap.put("submit_to_topic_id", new AnalyticsParam(topics.get(0).id));
        }
        return optionalParamsMap;
    }

    @Override
    public String getMediaType() {
        return "personalUpdateId";
    }

    @Override
    public String getMediaId() {
        return id;
    }

    @Override
    public VideoBean getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.linkInfo, flags);
        dest.writeParcelable(this.media, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeTypedList(this.pictureUrls);
        dest.writeTypedList(this.topics);
    }

    public static final Creator<PersonalUpdateOriginalPostDto> CREATOR = new Creator<PersonalUpdateOriginalPostDto>() {
        @Override
        public PersonalUpdateOriginalPostDto createFromParcel(Parcel source) {
            return new PersonalUpdateOriginalPostDto(source);
        }

        @Override
        public PersonalUpdateOriginalPostDto[] newArray(int size) {
            return new PersonalUpdateOriginalPostDto[size];
        }
    };
}
