/*
 * A related-recommendation item that may carry pictures, video, media, users, a topic and a nested
 * personal update, with display helpers built on them. getImageUrl and getTitle take the first
 * present source in a fixed priority, and they use only the first picture and the first user.
 * getId prefers the nested personal update's id, while stableId and saId keep the item's own id.
 * The item crosses a Parcel field by field; the page name, tracking flags and analytics map are
 * transient and are not carried.
 */
package com.weltatix.jike.data.related;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltatix.jike.data.track.EventMapProvider;
import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.message.MediaDto;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.message.VideoBean;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.data.user.UserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RelatedRecommendDto extends BaseDto implements Parcelable, EventMapProvider, SaTrackable {

    protected String id;
    public String content;

    protected String title;
    protected ArrayList<PictureUrlsDto> pictureUrls = new ArrayList<>();
    protected VideoBean video;
    protected MediaDto media;
    protected List<UserDto> users = new ArrayList<>();
    protected TopicDto topic;
    public String type;
    protected PersonalUpdateDto personalUpdate;

    private transient boolean disabledSa;
    public transient boolean tracked;

    private transient Map<String, String> optionalParamsMap = new HashMap<>();
    private transient String pageName;

    public RelatedRecommendDto() {
    }

    /**
     * Tries the sources in this order: first picture, video thumbnail, media cover, first user's
     * avatar, then the topic's square picture. For example, with no pictures but a video, it
     * returns the video thumbnail even if media exists. Returns an empty string when none applies,
     * which includes a user without an avatar and no topic.
     */
    public String getImageUrl() {
        if (hasPic()) {
            return getPic().preferMiddleUrl();
        } else if (hasVideo()) {
            return getVideo().thumbnailUrl;
        } else if (hasMedia()) {
            return getMedia().coverUrl;
        } else {
            UserDto user = getUser();
            if (user != null && user.avatarImage != null) {
                return user.avatarImage.preferMiddleUrl();
            } else
                if (topic != null) {
                    return topic.preferSquareMiddlePicUrl();
                }
        }
        return "";
    }

    public boolean hasVideo() {
        return video != null;
    }

    public VideoBean getVideo() {
        return video;
    }

    public boolean hasMedia() {
        return media != null;
    }

    public MediaDto getMedia() {
        return media;
    }

    public boolean hasPic() {
        // A picture is present when the list is non-empty, not merely when the field is non-null.
        return !pictureUrls.isEmpty();
    }

    public PictureUrlsDto getPic() {
        return hasPic() ? pictureUrls.get(0) : null;
    }

    @Override
    public String saId() {
        return id;
    }

    public String getTitle() {
        // Uses the explicit title when it is non-empty. Otherwise it builds one from the first
        // user's screen name, so the screen name Ann gives 来自 Ann. With no user, it returns an
        // empty string.
        return !TextUtils.isEmpty(title) ? title
                : (getUser() != null ? String.format(Locale.CHINA, "来自 %s", getUser().screenName()) : "");
    }

    public UserDto getUser() {
        return !users.isEmpty() ? users.get(0) : null;
    }

    public String getUserRef() {
        return getUser() != null ? getUser().ref : "";
    }

    /**
     * type 为 PERSONAL_UPDATE，或是带个人动态的消息
     */
    public boolean isPersonalUpdateRelated() {
        return TextUtils.equals(type, "PERSONAL_UPDATE") || isMessagePersonalUpdate();
    }

    private boolean isMessagePersonalUpdate() {
        // Both conditions are needed: a MESSAGE without a nested update does not count as
        // personal-update related.
        return TextUtils.equals(type, "MESSAGE") && personalUpdate != null;
    }


    /**
     * 有个人动态时返回动态的 id
     */
    public String getId() {
        return personalUpdate != null ? personalUpdate.id : id;
    }

    @Override
    public String stableId() {
        // Stays the item's own id even when getId returns the nested update's id, so list identity
        // does not change with the nested update.
        return id;
    }

    @Override
    public void setEventMap(Map<String, String> eventMap) {
    }

    @Override
    public Map<String, String> getEventMap() {
        // Writes extra_id into the same stored map on every call and returns that instance, so
        // callers share it and can change it. setEventMap leaves the map untouched.
        optionalParamsMap.put("extra_id", id);
        return optionalParamsMap;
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
    public int describeContents() {
        return 0;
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
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor exactly. Inserting or
        // moving a field on one side only would misread every value after it.
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeTypedList(this.pictureUrls);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.media, flags);
        dest.writeTypedList(this.users);
        dest.writeParcelable(this.topic, flags);
        dest.writeString(this.type);
        dest.writeParcelable(this.personalUpdate, flags);
    }

    protected RelatedRecommendDto(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.pictureUrls = in.createTypedArrayList(PictureUrlsDto.CREATOR);
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.media = in.readParcelable(MediaDto.class.getClassLoader());
        this.users = in.createTypedArrayList(UserDto.CREATOR);
        this.topic = in.readParcelable(TopicDto.class.getClassLoader());
        this.type = in.readString();
        this.personalUpdate = in.readParcelable(PersonalUpdateDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<RelatedRecommendDto> CREATOR = new Parcelable.Creator<RelatedRecommendDto>() {
        @Override
        public RelatedRecommendDto createFromParcel(Parcel source) {
            return new RelatedRecommendDto(source);
        }

        @Override
        public RelatedRecommendDto[] newArray(int size) {
            return new RelatedRecommendDto[size];
        }
    };
}
