/*
 * Models a feed post as a parcelable object: its author, text, topic, link, media, counters and
 * per-viewer flags such as liked, collected and pinned. Media queries combine the post's own video
 * with the attached link info, so a video can come from either place, while getAudio reads only
 * the link. Read-tracking extras are rebuilt on each request from the subtitle, the first attached
 * comment and any caller-added map. updateSelf refreshes counters and editable fields from an
 * equal copy. writeToParcel must write fields in exactly the order the Parcel constructor reads
 * them.
 */
package com.weltatix.jike.library.data.server.meta.type.message;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.library.data.server.meta.DislikeMenu;
import com.weltatix.jike.library.data.server.meta.LinkInfo;
import com.weltatix.jike.library.data.server.meta.Mark;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.Video;
import com.weltatix.jike.library.data.server.meta.live.LiveNoticeInfo;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.user.User;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed2.Collapsible;
import app.feed2.DislikeMenuProvider;
import app.feed2.DislikeUtils;
import app.feed2.MarkedContent;
import app.feed2.ReadInfoUtils;
import app.feed2.ReadItem;
import app.feed2.SelfUpdatable;
import app.feed2.StableIdUtils;
import app.feed2.VideoItem;

import app.util.NullSafe;
import app.util.Timestamp;

import app.paging.ParcelableHelper;

@Deprecated
@Keep
public class Message extends TypeNeo implements VideoItem, Collapsible, ReadItem, SelfUpdatable, MarkedContent, DislikeMenuProvider {

    public String id;

    public String recordId;

    public Timestamp collectedTime = Timestamp.unset();

    public String subtitle;

    public boolean isCommentForbidden;

    public int likeCount;
    public LiveNoticeInfo liveNoticeInfo;

    public Timestamp createdAt = Timestamp.unset();

    public boolean liked;

    public String likeIcon;

    public boolean collected;

    public DislikeMenu dislikeMenu;

    public User user;

    public Timestamp editedAt;

    /**
     * Returned by getShareEventBundle. It is transient, yet writeToParcel and the Parcel
     * constructor still carry it.
     */
    private transient Bundle eventBundle;

    public String editableStatus;

    public String nonEditableToast;

    /**
     * Value stored by setState and returned by state(). Both constructors reset it to 0, and it is
     * never parcelled.
     */
    private transient int state;

    public boolean isPrivate;

    public String privatizableStatus;

    public boolean shouldShowCommentTip;

    public String ref;

    public String status;

    public List<User> topEndowers;
    public boolean enablePictureComments;
    public boolean isFeatured;
    /**
     * getScrollingSubtitles returns this live list, not a copy. It starts empty and is neither
     * parcelled nor refreshed by updateSelf.
     */
    protected List<ScrollingSubtitle> scrollingSubtitles = new ArrayList<>();
    // 评论数
    public int commentCount;
    public int shareCount;
    public int repostCount;

    public boolean hasMoreEndower;

    /**
     * marks() stamps content_type and content_id onto each of these marks before returning the
     * list.
     */
    public List<Mark> urlsInText = new ArrayList<>();
    /**
     * hasAttachedComment inspects only the first entry, and requires that entry to have a user.
     */
    public List<Comment> attachedComments = new ArrayList<>();
    public PinStatus pinned;
    public String relatedRef;

    protected Topic topic;

    protected String content;
    protected Audio audio;
    protected Video video;
    public LinkInfo linkInfo;
    public List<Picture> pictures = new ArrayList<>();

    /**
     * readParams holds caller-added extras that persist across calls. internalReadParams is a
     * scratch map that getReadExtraParams clears and refills on every call.
     */
    private transient Map<String, Object> readParams;
    private transient Map<String, Object> internalReadParams;
    private transient boolean showFloatingButton;

    /**
     * Sets the transient defaults that the field declarations leave unset. The Parcel constructor
     * repeats this setup because it does not call this constructor.
     */
    public Message() {
        state = 0;
        showFloatingButton = false;
        readParams = new HashMap<>();
        internalReadParams = new HashMap<>();
        editedAt = Timestamp.unset();
        topEndowers = new ArrayList<>();
    }

    /**
     * Merges into the persistent map, so a later key overwrites an earlier one with the same name.
     * The map is recreated if it is null. A null argument throws from HashMap.putAll.
     */
    public void addReadExtraParam(Map<String, Object> map) {
        if (readParams == null) {
            readParams = new HashMap<>();
        }
        readParams.putAll(map);
    }

    @Override
    public SpannableStringBuilder collapsibleContent() {
        // Builds a new builder on each call, so spans a caller adds to it never stay on the
        // message.
        return new SpannableStringBuilder(getContent());
    }

    @Override
    public DislikeMenu dislikeMenu() {
        return dislikeMenu;
    }

    public String displayLikeIcon() {
        return likeIcon;
    }

    public boolean enableEdit() {
        // Only the exact string ENABLED enables editing. Null, empty, lowercase or any other value
        // returns false; the isEmpty check runs before equals so a null never reaches it.
        return !TextUtils.isEmpty(editableStatus) && editableStatus.equals("ENABLED");
    }

    public boolean hasLiveNotice() {
        return this.liveNoticeInfo != null;
    }

    /**
     * Both flags must allow it. The post's own flag is checked first and the topic's second, and
     * without a topic the post flag alone decides. Example: a post flag of true with a topic flag
     * of false gives false.
     */
    public boolean enablePictureComments() {
        if (!enablePictureComments) {
            return false;
        }
        var topic = getTopic();
        if (topic != null) {
            return topic.enablePictureComments;
        }
        return true;
    }

    @Override
    public Map<String, Object> eventProperties() {
        // Adds the id and type on top of the parent's map, overwriting any keys of the same name
        // that it already holds.
        var map = super.eventProperties();
        map.put("content_id", id);
        map.put("content_type", type);
        return map;
    }

    public Audio getAudio() {
        // Taken from linkInfo only; returns null when there is no link info.
        return linkInfo != null ? linkInfo.audio : null;
    }

    @Override
    public String getContent() {
        return NullSafe.stringOrEmpty(content);
    }

    public String getLinkUrl() {
        // Returns an empty string, not null, when there is no link info or the link reports no
        // URL.
        return hasLinkUrl() ? linkInfo.linkUrl : "";
    }

    public String getLinkUrlWithPageName() {
        if (!hasLinkUrl()) {
            return "";
        }
        // Trims surrounding whitespace and passes the URL through Uri.parse before returning its
        // string form.
        return Uri.parse(linkInfo.linkUrl.trim()).toString();
    }

    public List<String> getPictureWaterMarkUrls() {
        // The list is presized to the picture count. fromIterable without a scheduler emits on the
        // calling thread, so forEach fills the list in picture order before it is returned.
        final var result = new ArrayList<String>(pictures.size());
        Observable.fromIterable(pictures)
                .forEach(picture -> result.add(picture.preferWaterMarkPicUrl()));
        return result;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        if (internalReadParams == null) {
            internalReadParams = new HashMap<>();
        }
        // Clearing first keeps keys from an earlier call out of the result. The returned map is
        // reused, so the next call changes it.
        internalReadParams.clear();
        if (!TextUtils.isEmpty(subtitle)) {
            internalReadParams.put("subtitle", subtitle);
        }
        if (hasAttachedComment()) {
            internalReadParams.put("withTopComment", true);
        }
        if (readParams != null) {
            // Caller-added extras go in last and override the built-in ones. Example: a subtitle
            // of "x" together with readParams {subtitle: "y"} yields subtitle "y".
            internalReadParams.putAll(readParams);
        }
        return internalReadParams;
    }

    public List<ScrollingSubtitle> getScrollingSubtitles() {
        return scrollingSubtitles;
    }

    public Bundle getShareEventBundle() {
        return eventBundle;
    }

    @Override
    public Topic getTopic() {
        return topic;
    }

    @Override
    public Video getVideo() {
        // The post's own video takes priority over the link's video. Returns null when neither is
        // present.
        return video != null ? video : (linkInfo != null ? linkInfo.video : null);
    }

    public boolean hasAttachedComment() {
        // True only when the list exists, is non-empty and its first comment has a user. Later
        // comments are not inspected.
        return attachedComments != null && !attachedComments.isEmpty() && attachedComments.get(0).user != null;
    }

    /**
     * 是否包含音频
     */
    public boolean hasAudio() {
        return hasAudioLink();
    }

    /**
     * 是否包含音频链接
     */
    public boolean hasAudioLink() {
        return hasLinkInfo() && linkInfo.isAudio();
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(content);
    }

    /**
     * 有跳转链接
     */
    public boolean hasJumpUrl() {
        return linkInfo != null && linkInfo.jumpUrlScheme != null;
    }

    public boolean hasLinkInfo() {
        return linkInfo != null;
    }

    public boolean hasLinkPic() {
        return linkInfo != null && !TextUtils.isEmpty(linkInfo.pictureUrl);
    }

    /**
     * 是否包含链接
     */
    public boolean hasLinkUrl() {
        return linkInfo != null && linkInfo.hasLinkUrl();
    }

    /**
     * 是否包含原生视频
     */
    public boolean hasOriginalVideo() {
        return video != null;
    }

    public final boolean hasPic() {
        // The list starts empty, and updateSelf refills it in place rather than replacing it.
        return !pictures.isEmpty();
    }

    public boolean hasRawLink() {
        // A plain link: link info is present but is neither a video nor an audio link.
        return hasLinkInfo() && !hasVideoLink() && !hasAudioLink();
    }

    public boolean hasTopic() {
        return topic != null;
    }

    /**
     * 包含原生视频或视频链接
     */
    public boolean hasVideo() {
        return hasOriginalVideo() || hasVideoLink();
    }

    /**
     * 是否包含视频链接
     */
    public boolean hasVideoLink() {
        return hasLinkInfo() && linkInfo.isVideo();
    }

    public boolean isDeleted() {
        // Compares the status exactly, and isValid accepts only NORMAL. A null status or any other
        // value is therefore neither deleted nor valid.
        return "DELETED".equals(status);
    }

    @Override
    public boolean isShowFloatingButton() {
        return showFloatingButton;
    }

    /**
     * 当前用户是不是圈子小管家
     */
    public boolean isUserTopicAdmin() {
        return hasTopic() && getTopic().isUserTopicAdmin;
    }

    public boolean isValid() {
        return "NORMAL".equals(status);
    }

    @Override
    public CharSequence markContent() {
        return getContent();
    }

    @Override
    public List<Mark> marks() {
        // A null list yields an immutable empty list. Otherwise the same list comes back after
        // each mark is tagged, so the tags are rewritten on every call.
        if (urlsInText == null) {
            return Collections.emptyList();
        }
        for (Mark mark : urlsInText) {
            mark.putEventProperty("content_type", type);
            mark.putEventProperty("content_id", id);
        }
        return urlsInText;
    }

    @Override
    public String record() {
        return recordId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setPageNameValue(int key, int value) {
        // Forwards the pair to every attached comment, but only when the first comment has a user,
        // as hasAttachedComment requires.
        super.setPageNameValue(key, value);
        if (hasAttachedComment()) {
            for (Comment c : attachedComments) {
                c.setPageNameValue(key, value);
            }
        }
    }

    @Override
    public void setPageRefValue(String key, String value) {
        // Uses the same forwarding rule as setPageNameValue: every attached comment is updated
        // only when the first one has a user.
        super.setPageRefValue(key, value);
        if (hasAttachedComment()) {
            for (Comment c : attachedComments) {
                c.setPageRefValue(key, value);
            }
        }
    }

    public void setShareEventBundle(Bundle eventBundle) {
        this.eventBundle = eventBundle;
    }

    @Override
    public void setShowFloatingButton(boolean has) {
        showFloatingButton = has;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    public int shareRepostCount() {
        // Plain int sum; for example, 3 shares and 4 reposts give 7.
        return shareCount + repostCount;
    }

    @Override
    public int state() {
        return state;
    }

    public String subtitle() {
        return subtitle;
    }

    @Override
    public boolean updateSelf(Object item) {
        if (!(item instanceof Message)) {
            return false;
        }
        Message o = (Message) item;
        // Continues only for a different instance that is equal by equals(). Updating from itself
        // would clear pictures and topEndowers before re-adding from those same, now empty, lists.
        if (!equals(o) || this == o) {
            return false;
        }
        liked = o.liked;
        collected = o.collected;
        likeCount = o.likeCount;
        liveNoticeInfo = o.liveNoticeInfo;
        commentCount = o.commentCount;
        repostCount = o.repostCount;
        shareCount = o.shareCount;
        // pictures and topEndowers are refilled in place, so existing references to those lists
        // see the new items. urlsInText, linkInfo, video and the other objects are shared by
        // reference with the source.
        pictures.clear();
        pictures.addAll(o.pictures);
        status = o.status;
        isFeatured = o.isFeatured;
        urlsInText = o.urlsInText;
        editedAt = o.editedAt;
        editableStatus = o.editableStatus;
        nonEditableToast = o.nonEditableToast;
        content = o.content;
        video = o.video;
        linkInfo = o.linkInfo;
        audio = o.audio;
        recordId = o.recordId;
        privatizableStatus = o.privatizableStatus;
        isPrivate = o.isPrivate;
        topEndowers.clear();
        topEndowers.addAll(o.topEndowers);
        hasMoreEndower = o.hasMoreEndower;
        return true;
    }

    public boolean updateTopComment(Comment comment) {
        // Delegates to the first attached comment's updateSelf. Returns false when there is no
        // first comment with a user.
        return hasAttachedComment() && attachedComments.get(0).updateSelf(comment);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first. Each later write must match the Parcel constructor's
        // read in both order and type, or every field after it is read from the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.recordId);
        dest.writeString(this.content);
        dest.writeParcelable(this.topic, flags);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.repostCount);
        dest.writeInt(this.likeCount);
        dest.writeParcelable(this.liveNoticeInfo, flags);
        dest.writeInt(this.shareCount);
        dest.writeByte(this.isCommentForbidden ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.linkInfo, flags);
        dest.writeList(this.pictures);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.ref);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.createdAt, flags);
        dest.writeBundle(this.eventBundle);
        dest.writeString(this.status);
        dest.writeByte(this.shouldShowCommentTip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeatured ? (byte) 1 : (byte) 0);
        dest.writeList(this.urlsInText);
        dest.writeList(this.attachedComments);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.dislikeMenu, flags);
        dest.writeByte(this.enablePictureComments ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.pinned, flags);
        dest.writeParcelable(this.editedAt, flags);
        dest.writeString(this.editableStatus);
        dest.writeString(this.nonEditableToast);
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        dest.writeString(this.privatizableStatus);
        dest.writeList(this.topEndowers);
        dest.writeByte(this.hasMoreEndower ? (byte) 1 : (byte) 0);
    }

    /**
     * Re-creates the defaults first because this path skips the no-arg constructor. The readList
     * calls below append into the lists created at declaration or just above.
     */
    protected Message(Parcel in) {
        super(in);
        this.state = 0;
        this.showFloatingButton = false;
        this.readParams = new HashMap<>();
        this.internalReadParams = new HashMap<>();
        this.editedAt = Timestamp.unset();
        this.topEndowers = new ArrayList<>();
        this.id = in.readString();
        this.recordId = in.readString();
        this.content = in.readString();
        this.topic = in.readParcelable(Topic.class.getClassLoader());
        this.commentCount = in.readInt();
        this.repostCount = in.readInt();
        this.likeCount = in.readInt();
        this.liveNoticeInfo = in.readParcelable(LiveNoticeInfo.class.getClassLoader());
        this.shareCount = in.readInt();
        this.isCommentForbidden = in.readByte() != 0;
        this.linkInfo = in.readParcelable(LinkInfo.class.getClassLoader());
        in.readList(this.pictures, Picture.class.getClassLoader());
        this.collected = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.ref = in.readString();
        this.subtitle = in.readString();
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.eventBundle = in.readBundle(getClass().getClassLoader());
        this.status = in.readString();
        this.shouldShowCommentTip = in.readByte() != 0;
        this.isFeatured = in.readByte() != 0;
        in.readList(this.urlsInText, Mark.class.getClassLoader());
        in.readList(this.attachedComments, Comment.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.dislikeMenu = in.readParcelable(DislikeMenu.class.getClassLoader());
        this.enablePictureComments = in.readByte() != 0;
        this.pinned = in.readParcelable(PinStatus.class.getClassLoader());
        this.editedAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.editableStatus = in.readString();
        this.nonEditableToast = in.readString();
        this.isPrivate = in.readByte() != 0;
        this.privatizableStatus = in.readString();
        in.readList(this.topEndowers, User.class.getClassLoader());
        this.hasMoreEndower = in.readByte() != 0;
    }

    /**
     * Always produces a plain Message. The subclasses shown declare their own CREATOR so that
     * unparcelling keeps the concrete type.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public String getReadId() {
        // The read id, read type, dislike check and stable id each pass this item to a shared
        // helper.
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    public boolean hasDislikeReason() {
        return DislikeUtils.hasDislikeReasons(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

}
