/*
 * Server-side content item model that Gson fills from JSON and that Android passes between
 * components as a Parcelable; transient fields hold client-only state and are kept out of JSON.
 * Its media and link helpers prefer the message's own video or audio and fall back to those inside
 * linkInfo. Analytics data leaves through getEventMap and getReadExtraParams, which rebuild reused
 * maps from id, type, subtitle, feed type, recall policy and caller-supplied extras. writeToParcel
 * and the Parcel constructor must keep the same field order, and the subclasses here append their
 * own fields after this class's.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.common.EventBundleProvider;
import com.weltatix.jike.data.event.EventSource;
import com.weltatix.jike.data.neo.client.ability.AnswerStyleAware;
import com.weltatix.jike.data.neo.client.ability.AnswerStyleHelper;
import com.weltatix.jike.data.neo.client.ability.Collapsible;
import com.weltatix.jike.data.neo.client.ability.MediaHost;
import com.weltatix.jike.data.neo.client.contract.Readable;
import com.weltatix.jike.data.neo.client.contract.ReadableUtils;
import com.weltatix.jike.data.neo.client.contract.RetainableModel;
import com.weltatix.jike.data.neo.client.ability.Stateful;
import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.data.neo.server.meta.LinkInfo;
import com.weltatix.jike.data.neo.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.Video;
import com.weltatix.jike.data.neo.server.meta.topic.Topic;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class Message extends TypeNeo implements EventBundleProvider, EventSource, AnswerStyleAware, Readable, Collapsible, Stateful, MediaHost {
    //need stripped when convert to jsonStr
    private transient int state;
    /**
     * Reused as the return value of getEventMap, so callers receive this same instance; although
     * transient, it is parceled as a count followed by key/value pairs.
     */
    private transient Map<String, String> optionalParamsMap;
    /**
     * Caller-supplied read params, merged last into internalReadParams so they override the
     * computed keys; not parceled.
     */
    private transient Map<String, Object> readParams;
    /**
     * Scratch map cleared and refilled on every getReadExtraParams call and returned directly; not
     * parceled.
     */
    private transient Map<String, Object> internalReadParams;
    /**
     * Extras merged into optionalParamsMap on every getEventMap call after content_id and
     * content_type, so an extra with either key wins.
     */
    private transient Map<String, String> eventExtraParams;
    /**
     * Client-only flags, neither written to JSON nor parceled.
     */
    public transient boolean tracked;
    public transient boolean trackedReceived;
    public String id;
    public String content;
    public Topic topic;
    /**
     * abstract is a Java keyword, so the JSON key is mapped onto abstracts; any non-null value,
     * even an empty string, makes isArticle true.
     */
    @SerializedName("abstract")
    public String abstracts;
    public int commentCount;
    public int repostCount;
    public int likeCount;
    public boolean isCommentForbidden;
    public LinkInfo linkInfo;
    /**
     * Starts as an empty list; hasPic, getPictureUrls, updateSelf and retain all call methods on
     * it without a null check.
     */
    public List<Picture> pictures = new ArrayList<>();
    public boolean collected;
    /**
     * Timestamp.unset() is the default for all three timestamps until JSON or a parcel supplies a
     * value.
     */
    public Timestamp collectedTime = Timestamp.unset();
    public boolean liked;
    public Video video;
    protected Audio audio;
    public String ref; // 微格子（帖子，消息）的引用，引用内容
    public String subtitle; // 微格子（帖子，消息）的副标题
    public Timestamp createdAt = Timestamp.unset();
    public Timestamp updatedAt = Timestamp.unset();
    public Comment topComment; // 帖子附带的热评
    /**
     * Transient for JSON but still written to and read from the parcel.
     */
    private transient Bundle eventBundle;
    public String status;
    public String likeIcon;
    protected String feedType;
    /**
     * Added to both event and read params only when non-empty.
     */
    protected String recallPolicy;

    /**
     * A state of -1 means setState has not been called; the maps start empty because JSON never
     * fills transient fields.
     */
    public Message() {
        state = -1;
        optionalParamsMap = new HashMap<>();
        readParams = new HashMap<>();
        internalReadParams = new HashMap<>();
        eventExtraParams = new HashMap<>();
    }

    public boolean hasLinkUrl() {
        return linkInfo != null && linkInfo.hasLinkUrl();
    }

    public boolean hasLinkPic() {
        return linkInfo != null && !TextUtils.isEmpty(linkInfo.pictureUrl);
    }

    /**
     * fromIterable emits synchronously on subscription, so forEach has filled urls before the
     * return; the list keeps picture order with one url per picture.
     */
    public List<String> getPictureUrls() {
        final List<String> urls = new ArrayList<>(pictures.size());
        Observable.fromIterable(pictures)
                .forEach(picture -> urls.add(picture.picUrl));
        return urls;
    }

    /**
     * Without a link url this returns an empty string; otherwise pageName is appended as a further
     * query parameter, so a link already carrying a=1 keeps it and gains pageName set to
     * sourcePageName().
     */
    public String getLinkUrlWithPageName() {
        if (!hasLinkUrl()) {
            return "";
        }
        return Uri.parse(linkInfo.linkUrl)
                .buildUpon()
                .appendQueryParameter("pageName", sourcePageName())
                .build()
                .toString();
    }

    public boolean isArticle() {
        return abstracts != null;
    }

    public boolean hasTopComment() {
        return topComment != null;
    }

    public boolean hasPic() {
        return !pictures.isEmpty();
    }

    public boolean hasLinkInfo() {
        return linkInfo != null;
    }

    public boolean hasVideoLink() {
        return hasLinkInfo() && linkInfo.isVideo();
    }

    public boolean hasAudioLink() {
        return hasLinkInfo() && linkInfo.isAudio();
    }

    /**
     * The message's own audio wins; the linked audio is used only when the message has none, and
     * null comes back when neither exists.
     */
    public Audio getAudio() {
        return audio != null ? audio : (linkInfo != null ? linkInfo.audio : null);
    }

    public boolean hasVideo() {
        return video != null || hasVideoLink();
    }

    public boolean hasAudio() {
        return audio != null || hasAudioLink();
    }

    public boolean hasTopic() {
        return topic != null;
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(content);
    }

    /**
     * Empty string when there is no linkInfo, otherwise the link url passed through
     * StringUtils.normalize.
     */
    public String getLinkUrl() {
        if (linkInfo == null) {
            return "";
        }
        return StringUtils.normalize(linkInfo.linkUrl);
    }

    /**
     * Unlike getLinkUrl, a non-null originalLinkUrl is returned without normalizing; only when it
     * is null does this fall back to the normalized link url.
     */
    public String preferOriginalLinkUrl() {
        if (linkInfo == null) {
            return "";
        }
        return linkInfo.originalLinkUrl != null ? linkInfo.originalLinkUrl : StringUtils.normalize(linkInfo.linkUrl);
    }

    /**
     * A null or unrecognised status makes both isDeleted and isValid false.
     */
    public boolean isDeleted() {
        return "DELETED".equals(status);
    }

    public boolean isValid() {
        return "NORMAL".equals(status);
    }

    /**
     * With no topic, picture comments are allowed.
     */
    public boolean enablePictureComments() {
        return topic == null || topic.enablePictureComments;
    }

    /**
     * Copies only the like and collect flags, the three counters, pictures and status; content,
     * topic and links stay as they are. It returns true whenever the other object is an equal
     * Message, even if no value differed. The this != another check also keeps pictures.clear()
     * from emptying the very list it would copy from, and clearing then refilling keeps the same
     * list instance.
     */
    @Override
    public boolean updateSelf(Object another) {
        boolean updated = false;
        if (another instanceof Message) {
            Message anotherMessage = (Message) another;
            if (equals(another) && this != another) {
                liked = anotherMessage.liked;
                collected = anotherMessage.collected;
                likeCount = anotherMessage.likeCount;
                commentCount = anotherMessage.commentCount;
                repostCount = anotherMessage.repostCount;
                pictures.clear();
                pictures.addAll(anotherMessage.pictures);
                status = anotherMessage.status;
                updated = true;
            }
        }
        return updated;
    }

    /**
     * False when there is no top comment; otherwise the result of the comment's own updateSelf.
     */
    public boolean updateTopComment(Comment another) {
        return hasTopComment() && topComment.updateSelf(another);
    }

    @Override
    public Video getVideo() {
        // Same precedence as getAudio: own video first, then the link's video, else null.
        return video != null ? video : (linkInfo != null ? linkInfo.video : null);
    }

    public String getContent() {
        return content;
    }

    /**
     * The write order here is the read order of the Parcel constructor; adding, removing or moving
     * a field in one without the other shifts every later read. Booleans go as single bytes, 1 for
     * true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(content);
        dest.writeParcelable(topic, flags);
        dest.writeString(abstracts);
        dest.writeInt(commentCount);
        dest.writeInt(repostCount);
        dest.writeInt(likeCount);
        dest.writeByte(isCommentForbidden ? (byte) 1 : 0);
        dest.writeParcelable(linkInfo, flags);
        dest.writeList(pictures);
        dest.writeByte(collected ? (byte) 1 : 0);
        dest.writeParcelable(collectedTime, flags);
        dest.writeByte(liked ? (byte) 1 : 0);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(audio, flags);
        dest.writeString(ref);
        dest.writeString(subtitle);
        dest.writeParcelable(createdAt, flags);
        dest.writeParcelable(updatedAt, flags);
        dest.writeParcelable(topComment, flags);
        // Written as the size and then alternating keys and values, so two entries become 2, key1,
        // value1, key2, value2; the constructor reads the size first to know how many pairs
        // follow.
        dest.writeInt(optionalParamsMap.size());
        for (Map.Entry<String, String> item : optionalParamsMap.entrySet()) {
            dest.writeString(item.getKey());
            dest.writeString(item.getValue());
        }
        dest.writeBundle(eventBundle);
        dest.writeString(status);
        dest.writeString(likeIcon);
        dest.writeString(feedType);
        dest.writeString(recallPolicy);
    }

    /**
     * State and the maps that are not in the parcel are reset to the same empty values as in the
     * no-arg constructor before the fields are read in write order.
     */
    protected Message(Parcel in) {
        super(in);
        pictures = new ArrayList<>();
        collectedTime = Timestamp.unset();
        createdAt = Timestamp.unset();
        updatedAt = Timestamp.unset();
        state = -1;
        optionalParamsMap = new HashMap<>();
        readParams = new HashMap<>();
        internalReadParams = new HashMap<>();
        eventExtraParams = new HashMap<>();

        id = in.readString();
        content = in.readString();
        topic = in.readParcelable(Topic.class.getClassLoader());
        abstracts = in.readString();
        commentCount = in.readInt();
        repostCount = in.readInt();
        likeCount = in.readInt();
        isCommentForbidden = in.readByte() != 0;
        linkInfo = in.readParcelable(LinkInfo.class.getClassLoader());
        in.readList(pictures, Picture.class.getClassLoader());
        collected = in.readByte() != 0;
        collectedTime = in.readParcelable(Timestamp.class.getClassLoader());
        liked = in.readByte() != 0;
        video = in.readParcelable(Video.class.getClassLoader());
        audio = in.readParcelable(Audio.class.getClassLoader());
        ref = in.readString();
        subtitle = in.readString();
        createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
        topComment = in.readParcelable(Comment.class.getClassLoader());
        int paramsSize = in.readInt();
        // Replaced with a map sized to the entry count read from the parcel.
        optionalParamsMap = new HashMap<>(paramsSize);
        for (int i = 0; i < paramsSize; i++) {
            optionalParamsMap.put(in.readString(), in.readString());
        }
        // Uses the runtime class's loader, so a subclass instance unparcels its bundle with its
        // own loader.
        eventBundle = in.readBundle(getClass().getClassLoader());
        status = in.readString();
        likeIcon = in.readString();
        feedType = in.readString();
        recallPolicy = in.readString();
    }

    /**
     * Subclasses that declare their own CREATOR are rebuilt as that subclass; this one builds a
     * plain Message.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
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
     * Moves client-side state from this model onto another: pictures are paired by index only when
     * both lists have the same length, so 3 and 3 pictures retain pairwise while 3 and 2 retain
     * none, and state is copied in either case. Models that are not Messages are ignored.
     */
    @Override
    public void retain(RetainableModel model) {
        if (model instanceof Message) {
            final Message another = (Message) model;
            if (pictures.size() == another.pictures.size()) {
                for (int i = 0; i < pictures.size(); i++) pictures.get(i).retain(another.pictures.get(i));
            }
            another.state = state;
        }
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int state() {
        return state;
    }

    @Override
    public String collapsibleContent() {
        return content;
    }

    public void setEventBundle(Bundle bundle) {
        eventBundle = bundle;
    }

    @Override
    public Bundle getEventBundle() {
        return eventBundle;
    }

    /**
     * Replaces the contents but keeps the same map instance that getEventMap returns.
     */
    @Override
    public void setEventMap(Map<String, String> map) {
        optionalParamsMap.clear();
        optionalParamsMap.putAll(map);
    }

    /**
     * Mutates and returns the shared map: content_id and content_type overwrite values from
     * setEventMap, recall_policy is added only when non-empty, and extras go in last, so an extra
     * keyed content_id replaces the message id.
     */
    @Override
    public Map<String, String> getEventMap() {
        optionalParamsMap.put("content_id", id);
        optionalParamsMap.put("content_type", type);
        if (!TextUtils.isEmpty(recallPolicy)) {
            optionalParamsMap.put("recall_policy", recallPolicy);
        }
        optionalParamsMap.putAll(eventExtraParams);
        return optionalParamsMap;
    }

    /**
     * Extras accumulate across calls; a repeated key keeps its latest value.
     */
    public void addEventExtraParam(Map<String, String> params) {
        eventExtraParams.putAll(params);
    }

    public void addReadExtraParam(Map<String, Object> params) {
        readParams.putAll(params);
    }

    /**
     * Rebuilt on each call: optional keys appear only when their source is non-empty or a top
     * comment exists, and readParams are merged last so caller values override them. The returned
     * map is the reused instance that OriginalPost adds to.
     */
    @Override
    public Map<String, Object> getReadExtraParams() {
        internalReadParams.clear();
        if (!TextUtils.isEmpty(subtitle)) {
            internalReadParams.put("subtitle", subtitle);
        }
        if (hasTopComment()) {
            internalReadParams.put("withTopComment", true);
        }
        if (!TextUtils.isEmpty(feedType)) {
            internalReadParams.put("feed_type", feedType);
        }
        if (!TextUtils.isEmpty(recallPolicy)) {
            internalReadParams.put("recall_policy", recallPolicy);
        }
        internalReadParams.putAll(readParams);
        return internalReadParams;
    }

    @Override
    public String subtitle() {
        return subtitle;
    }

    /**
     * The top comment is given the same page name and id as the message.
     */
    @Override
    public void setPageName(String fromPage, String fromPageId) {
        super.setPageName(fromPage, fromPageId);
        if (hasTopComment()) {
            topComment.setPageName(fromPage, fromPageId);
        }
    }

    @Override
    public boolean answerStyle() {
        return AnswerStyleHelper.isAnswerStyle(this);
    }

    @Override
    public String getReadId() {
        return ReadableUtils.readId(this);
    }

    @Override
    public String getReadType() {
        return ReadableUtils.readType(this);
    }

}
