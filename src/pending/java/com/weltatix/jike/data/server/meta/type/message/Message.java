/*
 * Models one feed message that can be shown, shared, marked, pinned, played, read-tracked,
 * scrolled and disliked, as its interfaces require, and travels between Android components as a
 * Parcelable. Display code asks the has-style predicates, which derive answers from linkInfo,
 * video, pictures, topic and attachedComments rather than stored flags. updateSelf copies fresh
 * counters, flags, pictures and status from an equal message into this instance. Page context is
 * pushed down to attached comments, and read-tracking parameters are assembled into one reused
 * map. writeToParcel and the Parcel constructor must keep the same field order, each after the
 * superclass part; state and the read maps are never parceled.
 */
package com.weltatix.jike.data.server.meta.type.message;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.core.util.ContentParser;
import app.feed2.DislikeUtils;
import com.weltatix.jike.data.base.interfaces.Dislikeable;
import app.feed2.ReadInfoUtils;
import com.weltatix.jike.data.base.interfaces.Markable;
import com.weltatix.jike.data.base.interfaces.Scrollable;
import com.weltatix.jike.data.base.interfaces.ShareSource;
import app.feed2.StableIdUtils;
import com.weltatix.jike.data.base.interfaces.Readable;
import com.weltatix.jike.data.base.interfaces.Videoable;
import com.weltatix.jike.data.base.interfaces.Shareable;
import com.weltatix.jike.data.base.interfaces.pin.Pinnable;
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

import h.b.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
@Deprecated
public class Message extends TypeNeo implements Shareable, ShareSource, Markable, Pinnable, Videoable, Readable, Scrollable, Dislikeable {
    /**
     * Always builds the base Message type, so a parceled subclass read back through this creator
     * becomes a plain Message.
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
    /**
     * Both timestamps default to the moment of construction rather than an unset value. The Parcel
     * constructor then overwrites them with the parceled values, which may be null.
     */
    public Timestamp collectedTime = Timestamp.now();
    public Timestamp createdAt = Timestamp.now();
    /**
     * hasAttachedComment and updateTopComment look only at the first element, while the
     * page-context setters walk every element once that first check passes.
     */
    public List<Comment> attachedComments = new ArrayList<>();
    public List<Mark> urlsInText = new ArrayList<>();
    public List<Picture> pictures = new ArrayList<>();
    public String id;
    public String likeIcon;//like button的icon
    public String relatedRef;
    public int commentCount;
    public int repostCount;
    public int likeCount;
    public LiveNoticeInfo liveNoticeInfo;
    /**
     * Summed with repostCount by shareRepostCount, e.g. 3 shares and 2 reposts give 5.
     */
    public int shareCount;
    public boolean isCommentForbidden;
    public LinkInfo linkInfo;
    public boolean collected;
    public boolean liked;
    public String ref;
    public String subtitle;
    public String status;                      //消息的状态，如 NORMAL、DELETED
    public boolean shouldShowCommentTip;    //是否显示评论提示
    public boolean isFeatured;                //是否精选动态
    public User user;
    public DislikeMenu dislikeMenu;
    /**
     * Raw flag only; the method of the same name also consults the topic's flag, so it gives the
     * combined value.
     */
    public boolean enablePictureComments;

    // 推顶信息
    public PinStatus pinned;

    protected String content;
    protected Topic topic;
    protected Video video;
    protected Audio audio;
    /**
     * getScrollingSubtitles returns this list itself, so callers that change it change the
     * message.
     */
    protected List<ScrollingSubtitle> scrollingSubtitles = new ArrayList<>();

    /**
     * Starts at -1 until setState is called. Transient keeps these fields out of Java
     * serialization, but eventBundle is still written to the parcel.
     */
    private transient int state = -1;
    /**
     * Null until setShareEventBundle stores one; getShareEventBundle returns the same instance.
     */
    private transient Bundle eventBundle;
    /**
     * Keys added through addReadExtraParam are merged last in getReadExtraParams, so they override
     * "subtitle" and "withTopComment".
     */
    private transient Map<String, Object> readParams = new HashMap<>();
    /**
     * Working map that getReadExtraParams refills and returns; no other method writes to it.
     */
    private transient Map<String, Object> internalReadParams = new HashMap<>();


    /**
     * Returns true only when newOne is another Message instance that equals() this one and its
     * values were copied. Only counters, like and collect flags, live notice, pictures, status and
     * the featured flag change; content, topic, link, user and comments stay as they were.
     */
    @Override
    public boolean updateSelf(Object newOne) {
        if (!(newOne instanceof Message)) {
            return false;
        }
        Message newMsg = (Message) newOne;
        // The identity check matters because, for the same instance, pictures.clear() would also
        // empty the source list and the message would lose its pictures.
        if (!this.equals(newMsg) || this == newMsg) {
            return false;
        }

        this.liked = newMsg.liked;
        this.collected = newMsg.collected;
        this.likeCount = newMsg.likeCount;
        this.liveNoticeInfo = newMsg.liveNoticeInfo;
        this.commentCount = newMsg.commentCount;
        this.repostCount = newMsg.repostCount;
        this.shareCount = newMsg.shareCount;
        // The list object is kept and only its contents are replaced.
        this.pictures.clear();
        this.pictures.addAll(newMsg.pictures);
        this.status = newMsg.status;
        this.isFeatured = newMsg.isFeatured;

        return true;
    }

    /**
     * Only the first attached comment is updated. Returns false when hasAttachedComment is false.
     */
    public boolean updateTopComment(Comment newComment) {
        if (hasAttachedComment()) {
            return this.attachedComments.get(0).updateSelf(newComment);
        }
        return false;
    }

    /**
     * Page values reach every attached comment, but only when the first comment has a user;
     * otherwise no comment is updated at all.
     */
    @Override
    public void setPageNameValue(int pageName, int pageRef) {
        super.setPageNameValue(pageName, pageRef);
        if (hasAttachedComment()) {
            // 评论收到的两个参数与父类调用的顺序相反
            for (Comment comment : attachedComments) {
                comment.setPageNameValue(pageRef, pageName);
            }
        }
    }

    /**
     * Uses the same gate as setPageNameValue, but passes the arguments in unchanged order.
     */
    @Override
    public void setPageRefValue(String currentUrl, String ref) {
        super.setPageRefValue(currentUrl, ref);
        if (hasAttachedComment()) {
            for (Comment comment : attachedComments) {
                comment.setPageRefValue(currentUrl, ref);
            }
        }
    }

    public boolean hasTopic() {
        return this.topic != null;
    }

    @Override
    public Topic getTopic() {
        return this.topic;
    }

    public boolean hasLinkInfo() {
        return this.linkInfo != null;
    }

    public boolean hasLinkUrl() {
        return hasLinkInfo() && this.linkInfo.hasLinkUrl();
    }

    /**
     * A raw link is link info that is neither a video nor an audio link.
     */
    public boolean hasRawLink() {
        return this.hasLinkInfo() && !hasVideoLink() && !hasAudioLink();
    }

    public boolean hasVideoLink() {
        return hasLinkInfo() && this.linkInfo.isVideo();
    }

    public boolean hasOriginalVideo() {
        return this.video != null;
    }

    public boolean hasAudioLink() {
        return hasLinkInfo() && this.linkInfo.isAudio();
    }

    public final boolean hasPic() {
        return !this.pictures.isEmpty();
    }

    public boolean hasLinkPic() {
        return hasLinkInfo() && !TextUtils.isEmpty(this.linkInfo.pictureUrl);
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(this.content);
    }

    public boolean hasLiveNotice() {
        return this.liveNoticeInfo != null;
    }

    /**
     * A non-empty list still counts as having no comment when its first comment has no user.
     */
    public boolean hasAttachedComment() {
        return !this.attachedComments.isEmpty() && this.attachedComments.get(0).user != null;
    }

    public boolean hasJumpUrl() {
        return linkInfo != null && linkInfo.jumpUrlScheme != null;
    }

    /**
     * Only the exact status NORMAL counts. A null status makes both isValid and isDeleted false,
     * and any other value, such as DELETED, is invalid.
     */
    public boolean isValid() {
        return "NORMAL".equals(this.status);
    }

    public boolean isDeleted() {
        return "DELETED".equals(this.status);
    }

    /**
     * Returns "" rather than null when there is no link URL.
     */
    public String getLinkUrl() {
        if (hasLinkUrl()) {
            return this.linkInfo.linkUrl;
        }

        return "";
    }

    /**
     * hasVideo tests linkInfo.isVideo(), while getVideo returns linkInfo.video directly, so the
     * two read different members of the link info.
     */
    public boolean hasVideo() {
        return hasOriginalVideo() || hasVideoLink();
    }

    @Override
    public Video getVideo() {
        // The message's own video wins over a video carried in the link info.
        if (video != null) {
            return video;
        }
        return linkInfo != null ? linkInfo.video : null;
    }

    public boolean hasAudio() {
        return hasAudioLink();
    }

    public Audio getAudio() {
        return linkInfo != null ? linkInfo.audio : null;
    }

    @Override
    public String getContent() {
        // Returns the parsed text, while collapsibleContent wraps the raw content unparsed.
        return ContentParser.parse(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The lambda adds a picture's preferWaterMarkPicUrl() to a fresh list presized to the picture
     * count. That new list, not the pictures list, is returned.
     */
    public List<String> getPictureWaterMarkUrls() {
        List<String> urls = new ArrayList<>(this.pictures.size());
        w.f0(this.pictures).c0(picture -> urls.add(picture.preferWaterMarkPicUrl()));
        return urls;
    }

    public int shareRepostCount() {
        return this.shareCount + this.repostCount;
    }

    public boolean isUserTopicAdmin() {
        // False whenever there is no topic, before the topic flag is read.
        return hasTopic() && this.getTopic().isUserTopicAdmin;
    }

    @Override
    public SpannableStringBuilder collapsibleContent() {
        // A null content gives an empty builder. Each call builds a new one, so edits to it do not
        // reach the message.
        return new SpannableStringBuilder(content != null ? content : "");
    }

    @Override
    public CharSequence markContent() {
        return getContent();
    }

    @Override
    public List<Mark> marks() {
        // Tags every mark on each call, changing the shared list in place.
        for (Mark mark : urlsInText) {
            mark.putEventProperty("content_type", type);
            mark.putEventProperty("content_id", this.id);
        }
        return urlsInText;
    }

    @Override
    public DislikeMenu dislikeMenu() {
        return dislikeMenu;
    }

    public boolean enablePictureComments() {
        // Both the message flag and the topic flag must be true. Without a topic, the message flag
        // alone decides.
        if (!enablePictureComments) {
            return false;
        }
        if (getTopic() != null) {
            return getTopic().enablePictureComments;
        }
        return true;
    }

    public List<ScrollingSubtitle> getScrollingSubtitles() {
        return scrollingSubtitles;
    }

    /**
     * Adds content_id and content_type to the superclass map, replacing any values the superclass
     * put under those keys.
     */
    @Override
    public Map<String, Object> eventProperties() {
        Map<String, Object> props = super.eventProperties();
        props.put("content_id", this.id);
        props.put("content_type", this.type);
        return props;
    }

    @Override
    public Bundle getShareEventBundle() {
        return eventBundle;
    }

    public void setShareEventBundle(Bundle eventBundle) {
        this.eventBundle = eventBundle;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int state() {
        return this.state;
    }

    @Override
    public String subtitle() {
        return subtitle;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // The same map is cleared and refilled on every call and is returned directly. A map from
        // an earlier call changes on the next call, and subclasses add to it.
        internalReadParams.clear();
        // Example: subtitle "A", a first comment with a user and readParams holding subtitle "B"
        // give {subtitle: "B", withTopComment: true}. With an empty subtitle and no attached
        // comment, only the readParams entries are returned.
        if (!TextUtils.isEmpty(this.subtitle)) {
            internalReadParams.put("subtitle", this.subtitle);
        }
        if (hasAttachedComment()) {
            internalReadParams.put("withTopComment", true);
        }
        internalReadParams.putAll(readParams);
        return internalReadParams;
    }

    /**
     * Accumulates across calls, with later values replacing equal keys. No method here removes a
     * key, and a null map makes putAll throw NullPointerException.
     */
    public void addReadExtraParam(Map<String, Object> params) {
        readParams.putAll(params);
    }

    public String getLinkUrlWithPageName() {
        if (!hasLinkUrl()) {
            return "";
        }
        // Surrounding whitespace is trimmed before parsing. Returns "" when hasLinkUrl is false.
        return Uri.parse(this.linkInfo.linkUrl.trim()).toString();
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public String getReadId() {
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
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor exactly; any shift in order misreads every later
        // field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeParcelable(this.topic, flags);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.repostCount);
        dest.writeInt(this.likeCount);
        dest.writeParcelable(this.liveNoticeInfo, flags);
        dest.writeInt(this.shareCount);
        dest.writeByte(this.isCommentForbidden ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.linkInfo, flags);
        // writeList stores each element's class with its data, which lets readList in the
        // constructor rebuild the pictures with the Picture class loader.
        dest.writeList(this.pictures);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.collectedTime, flags);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.ref);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.createdAt, flags);
        // A null bundle is allowed here and reads back as null.
        dest.writeBundle(this.eventBundle);
        dest.writeString(this.status);
        dest.writeByte(this.shouldShowCommentTip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeatured ? (byte) 1 : (byte) 0);
        dest.writeList(this.urlsInText);
        dest.writeList(this.attachedComments);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(dislikeMenu, flags);
        dest.writeByte(this.enablePictureComments ? (byte) 1 : (byte) 0);
        // pinned is written last; a new field added here must also be read last in the Parcel
        // constructor.
        dest.writeParcelable(pinned, flags);
    }

    /**
     * Keeps the initialiser defaults: empty lists and maps, current timestamps, state -1 and a
     * null bundle.
     */
    public Message() {
    }

    /**
     * super(in) must run first because the superclass wrote its part first. Java then runs the
     * field initialisers, so the lists exist before readList appends to them and the transient
     * maps start empty.
     */
    protected Message(Parcel in) {
        super(in);
        this.id = in.readString();
        this.content = in.readString();
        this.topic = in.readParcelable(Topic.class.getClassLoader());
        this.commentCount = in.readInt();
        this.repostCount = in.readInt();
        this.likeCount = in.readInt();
        this.liveNoticeInfo = in.readParcelable(LiveNoticeInfo.class.getClassLoader());
        this.shareCount = in.readInt();
        this.isCommentForbidden = in.readByte() != 0;
        this.linkInfo = in.readParcelable(LinkInfo.class.getClassLoader());
        // readList appends into the list created at field initialisation, so it holds only the
        // parceled pictures.
        in.readList(this.pictures, Picture.class.getClassLoader());
        this.collected = in.readByte() != 0;
        // Replaces the now() default with the parceled value, which is null when null was written.
        this.collectedTime = in.readParcelable(Timestamp.class.getClassLoader());
        this.liked = in.readByte() != 0;
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.ref = in.readString();
        this.subtitle = in.readString();
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        // Uses the runtime class's loader, so bundle values can be rebuilt.
        this.eventBundle = in.readBundle(getClass().getClassLoader());
        this.status = in.readString();
        this.shouldShowCommentTip = in.readByte() != 0;
        this.isFeatured = in.readByte() != 0;
        // Both lists are filled in place like pictures, keeping the instances created by the
        // initialisers.
        in.readList(this.urlsInText, Mark.class.getClassLoader());
        in.readList(this.attachedComments, Comment.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.dislikeMenu = in.readParcelable(DislikeMenu.class.getClassLoader());
        this.enablePictureComments = in.readByte() != 0;
        // Last read, matching the last write.
        this.pinned = in.readParcelable(PinStatus.class.getClassLoader());
    }
}
