/*
 * Carries one shareable item's data from the code that builds it to ShareAction, which reads the
 * title, description, share text, link and images through the getters. An instance is made only
 * through newBuilder, because the constructor is private and fixes contentType. Each builder
 * setter writes one field straight into the single ShareContent the builder wraps and returns the
 * builder for chaining, and build hands back that same object.
 */
package com.weltatix.jike.business.sso.share;

import android.os.Bundle;

import com.weltatix.jike.data.neo.server.meta.topic.Topic;
import com.weltatix.jike.data.neo.server.meta.type.message.Message;
import com.weltatix.jike.library.data.server.meta.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * What the older ShareHelper shares, written from its callers: the content's type ("TOPIC",
 * "MESSAGE_CARD" ...), its id, texts, link, pictures and the extras that go into the share event.
 * ShareAction makes the panel's options from it.
 */
public class ShareContent {
    public final String contentType;
    /**
     * Made with the object and final, so the builder's getExtras returns this very Bundle; a
     * caller fills it in place before build, with no copy step.
     */
    public final Bundle extras = new Bundle();
    /**
     * Fields are package-private and stay null until set, and the getters return them as stored.
     * ShareAction turns a null title or link into an empty string and uses the title when the
     * description is null.
     */
    String id;
    String targetId;
    String title;
    String description;
    String shareText;
    String linkUrl;
    String originalUrl;
    String imageUrl;
    /**
     * Starts as an empty list, so getImageUrls is empty until setImageUrls runs. setImageUrls
     * stores the given list itself, null included.
     */
    List<String> imageUrls = new ArrayList<>();
    String slogan;
    String avatarUrl;
    Message message;
    Topic topic;
    String mediaType;
    Audio audio;

    private ShareContent(String contentType) {
        this.contentType = contentType;
    }

    public static ShareContentBuilder newBuilder(String contentType) {
        return new ShareContentBuilder(new ShareContent(contentType));
    }

    public String getContentId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShareText() {
        return shareText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public static class ShareContentBuilder {
        private final ShareContent content;

        ShareContentBuilder(ShareContent content) {
            this.content = content;
        }

        public Bundle getExtras() {
            return content.extras;
        }

        public ShareContentBuilder setId(String id) {
            content.id = id;
            return this;
        }

        public ShareContentBuilder setTargetId(String targetId) {
            content.targetId = targetId;
            return this;
        }

        public ShareContentBuilder setTitle(String title) {
            content.title = title;
            return this;
        }

        public ShareContentBuilder setDescription(String description) {
            content.description = description;
            return this;
        }

        public ShareContentBuilder setShareText(String shareText) {
            content.shareText = shareText;
            return this;
        }

        public ShareContentBuilder setLinkUrl(String linkUrl) {
            content.linkUrl = linkUrl;
            return this;
        }

        public ShareContentBuilder setOriginalUrl(String originalUrl) {
            content.originalUrl = originalUrl;
            return this;
        }

        public ShareContentBuilder setImageUrl(String imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        public ShareContentBuilder setImageUrls(List<String> imageUrls) {
            content.imageUrls = imageUrls;
            return this;
        }

        public ShareContentBuilder setSlogan(String slogan) {
            content.slogan = slogan;
            return this;
        }

        public ShareContentBuilder setAvatarUrl(String avatarUrl) {
            content.avatarUrl = avatarUrl;
            return this;
        }

        public ShareContentBuilder setMessage(Message message) {
            content.message = message;
            return this;
        }

        public ShareContentBuilder setTopic(Topic topic) {
            content.topic = topic;
            return this;
        }

        public ShareContentBuilder setMediaType(String mediaType) {
            content.mediaType = mediaType;
            return this;
        }

        public ShareContentBuilder setAudio(Audio audio) {
            content.audio = audio;
            return this;
        }

        /**
         * Returns the instance the builder keeps writing to, so a setter called after build still
         * changes the built content, and a second build returns the same object.
         */
        public ShareContent build() {
            return content;
        }
    }
}
