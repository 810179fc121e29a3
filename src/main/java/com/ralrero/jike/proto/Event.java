package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

/**
 * 事件
 */
public final class Event extends
        GeneratedMessageLite<Event, Event.Builder> implements
        MessageLiteOrBuilder {
    private Event() {
    }

    /**
     * APP 骨架信息
     */
    public static final int APP_ADD_INFO_FIELD_NUMBER = 1;
    private AppAddInfo appAddInfo_;

    /**
     * 内容公共信息
     */
    public static final int CONTENT_ADD_INFO_FIELD_NUMBER = 2;
    private ContentAddInfo contentAddInfo_;

    /**
     * 内容相关信息
     */
    public static final int CONTENT_INFO_FIELD_NUMBER = 3;
    private ContentInfo contentInfo_;

    /**
     * 行为信息
     */
    public static final int EVENT_INFO_FIELD_NUMBER = 4;
    private EventInfo eventInfo_;

    /**
     * 页面信息
     */
    public static final int PAGE_INFO_FIELD_NUMBER = 5;
    private PageInfo pageInfo_;

    /**
     * 网页信息
     */
    public static final int WEB_INFO_FIELD_NUMBER = 6;
    private WebInfo webInfo_;

    /**
     * 业务自定义信息
     */
    public static final int CUSTOM_GLOBAL_INFO_FIELD_NUMBER = 7;
    private CustomGlobalInfo customGlobalInfo_;

    /**
     * 事件时长
     */
    public static final int EVENT_DURATION_FIELD_NUMBER = 8;
    private double eventDuration_;

    public static final int ABTEST_INFO_FIELD_NUMBER = 9;
    private MapFieldLite<String, String>
            abtestInfo_ = MapFieldLite.emptyMapField();

    public static final int EXTRA_ABTEST_INFO_FIELD_NUMBER = 10;
    private String extraAbtestInfo_ = "";

    /**
     * 音频播放信息
     */
    public static final int PLAY_INFO_FIELD_NUMBER = 11;
    private PlayInfo playInfo_;

    /**
     * APP 骨架信息
     */
    public boolean hasAppAddInfo() {
        return appAddInfo_ != null;
    }
    /**
     * APP 骨架信息
     */
    public AppAddInfo getAppAddInfo() {
        return appAddInfo_ == null ? AppAddInfo.getDefaultInstance() : appAddInfo_;
    }
    /**
     * APP 骨架信息
     */
    @SuppressWarnings("unused")
    private void setAppAddInfo(AppAddInfo value) {
        value.getClass();
        appAddInfo_ = value;
    }
    /**
     * APP 骨架信息
     */
    @SuppressWarnings("unused")
    private void mergeAppAddInfo(AppAddInfo value) {
        value.getClass();
        if (appAddInfo_ != null &&
                appAddInfo_ != AppAddInfo.getDefaultInstance()) {
            appAddInfo_ =
                    AppAddInfo.newBuilder(appAddInfo_).mergeFrom(value).buildPartial();
        } else {
            appAddInfo_ = value;
        }
    }
    /**
     * APP 骨架信息
     */
    @SuppressWarnings("unused")
    private void clearAppAddInfo() {
        appAddInfo_ = null;
    }

    /**
     * 内容公共信息
     */
    public boolean hasContentAddInfo() {
        return contentAddInfo_ != null;
    }
    /**
     * 内容公共信息
     */
    public ContentAddInfo getContentAddInfo() {
        return contentAddInfo_ == null ? ContentAddInfo.getDefaultInstance() : contentAddInfo_;
    }
    /**
     * 内容公共信息
     */
    @SuppressWarnings("unused")
    private void setContentAddInfo(ContentAddInfo value) {
        value.getClass();
        contentAddInfo_ = value;
    }
    /**
     * 内容公共信息
     */
    @SuppressWarnings("unused")
    private void mergeContentAddInfo(ContentAddInfo value) {
        value.getClass();
        if (contentAddInfo_ != null &&
                contentAddInfo_ != ContentAddInfo.getDefaultInstance()) {
            contentAddInfo_ =
                    ContentAddInfo.newBuilder(contentAddInfo_).mergeFrom(value).buildPartial();
        } else {
            contentAddInfo_ = value;
        }
    }
    /**
     * 内容公共信息
     */
    @SuppressWarnings("unused")
    private void clearContentAddInfo() {
        contentAddInfo_ = null;
    }

    /**
     * 内容相关信息
     */
    public boolean hasContentInfo() {
        return contentInfo_ != null;
    }
    /**
     * 内容相关信息
     */
    public ContentInfo getContentInfo() {
        return contentInfo_ == null ? ContentInfo.getDefaultInstance() : contentInfo_;
    }
    /**
     * 内容相关信息
     */
    @SuppressWarnings("unused")
    private void setContentInfo(ContentInfo value) {
        value.getClass();
        contentInfo_ = value;
    }
    /**
     * 内容相关信息
     */
    @SuppressWarnings("unused")
    private void mergeContentInfo(ContentInfo value) {
        value.getClass();
        if (contentInfo_ != null &&
                contentInfo_ != ContentInfo.getDefaultInstance()) {
            contentInfo_ =
                    ContentInfo.newBuilder(contentInfo_).mergeFrom(value).buildPartial();
        } else {
            contentInfo_ = value;
        }
    }
    /**
     * 内容相关信息
     */
    @SuppressWarnings("unused")
    private void clearContentInfo() {
        contentInfo_ = null;
    }

    /**
     * 行为信息
     */
    public boolean hasEventInfo() {
        return eventInfo_ != null;
    }
    /**
     * 行为信息
     */
    public EventInfo getEventInfo() {
        return eventInfo_ == null ? EventInfo.getDefaultInstance() : eventInfo_;
    }
    /**
     * 行为信息
     */
    @SuppressWarnings("unused")
    private void setEventInfo(EventInfo value) {
        value.getClass();
        eventInfo_ = value;
    }
    /**
     * 行为信息
     */
    @SuppressWarnings("unused")
    private void mergeEventInfo(EventInfo value) {
        value.getClass();
        if (eventInfo_ != null &&
                eventInfo_ != EventInfo.getDefaultInstance()) {
            eventInfo_ =
                    EventInfo.newBuilder(eventInfo_).mergeFrom(value).buildPartial();
        } else {
            eventInfo_ = value;
        }
    }
    /**
     * 行为信息
     */
    @SuppressWarnings("unused")
    private void clearEventInfo() {
        eventInfo_ = null;
    }

    /**
     * 页面信息
     */
    public boolean hasPageInfo() {
        return pageInfo_ != null;
    }
    /**
     * 页面信息
     */
    public PageInfo getPageInfo() {
        return pageInfo_ == null ? PageInfo.getDefaultInstance() : pageInfo_;
    }
    /**
     * 页面信息
     */
    @SuppressWarnings("unused")
    private void setPageInfo(PageInfo value) {
        value.getClass();
        pageInfo_ = value;
    }
    /**
     * 页面信息
     */
    @SuppressWarnings("unused")
    private void mergePageInfo(PageInfo value) {
        value.getClass();
        if (pageInfo_ != null &&
                pageInfo_ != PageInfo.getDefaultInstance()) {
            pageInfo_ =
                    PageInfo.newBuilder(pageInfo_).mergeFrom(value).buildPartial();
        } else {
            pageInfo_ = value;
        }
    }
    /**
     * 页面信息
     */
    @SuppressWarnings("unused")
    private void clearPageInfo() {
        pageInfo_ = null;
    }

    /**
     * 网页信息
     */
    public boolean hasWebInfo() {
        return webInfo_ != null;
    }
    /**
     * 网页信息
     */
    public WebInfo getWebInfo() {
        return webInfo_ == null ? WebInfo.getDefaultInstance() : webInfo_;
    }
    /**
     * 网页信息
     */
    @SuppressWarnings("unused")
    private void setWebInfo(WebInfo value) {
        value.getClass();
        webInfo_ = value;
    }
    /**
     * 网页信息
     */
    @SuppressWarnings("unused")
    private void mergeWebInfo(WebInfo value) {
        value.getClass();
        if (webInfo_ != null &&
                webInfo_ != WebInfo.getDefaultInstance()) {
            webInfo_ =
                    WebInfo.newBuilder(webInfo_).mergeFrom(value).buildPartial();
        } else {
            webInfo_ = value;
        }
    }
    /**
     * 网页信息
     */
    @SuppressWarnings("unused")
    private void clearWebInfo() {
        webInfo_ = null;
    }

    /**
     * 业务自定义信息
     */
    public boolean hasCustomGlobalInfo() {
        return customGlobalInfo_ != null;
    }
    /**
     * 业务自定义信息
     */
    public CustomGlobalInfo getCustomGlobalInfo() {
        return customGlobalInfo_ == null ? CustomGlobalInfo.getDefaultInstance() : customGlobalInfo_;
    }
    /**
     * 业务自定义信息
     */
    @SuppressWarnings("unused")
    private void setCustomGlobalInfo(CustomGlobalInfo value) {
        value.getClass();
        customGlobalInfo_ = value;
    }
    /**
     * 业务自定义信息
     */
    @SuppressWarnings("unused")
    private void mergeCustomGlobalInfo(CustomGlobalInfo value) {
        value.getClass();
        if (customGlobalInfo_ != null &&
                customGlobalInfo_ != CustomGlobalInfo.getDefaultInstance()) {
            customGlobalInfo_ =
                    CustomGlobalInfo.newBuilder(customGlobalInfo_).mergeFrom(value).buildPartial();
        } else {
            customGlobalInfo_ = value;
        }
    }
    /**
     * 业务自定义信息
     */
    @SuppressWarnings("unused")
    private void clearCustomGlobalInfo() {
        customGlobalInfo_ = null;
    }

    /**
     * 事件时长
     */
    public double getEventDuration() {
        return eventDuration_;
    }
    /**
     * 事件时长
     */
    @SuppressWarnings("unused")
    private void setEventDuration(double value) {

        eventDuration_ = value;
    }
    /**
     * 事件时长
     */
    @SuppressWarnings("unused")
    private void clearEventDuration() {

        eventDuration_ = 0D;
    }

    public int getAbtestInfoCount() {
        return internalGetAbtestInfo().size();
    }

    public boolean containsAbtestInfo(
            String key) {
        key.getClass();
        return internalGetAbtestInfo().containsKey(key);
    }
    /**
     * Use {@link #getAbtestInfoMap()} instead.
     */
    @Deprecated
    public Map<String, String> getAbtestInfo() {
        return getAbtestInfoMap();
    }

    public Map<String, String> getAbtestInfoMap() {
        return Collections.unmodifiableMap(
                internalGetAbtestInfo());
    }

    public String getAbtestInfoOrDefault(
            String key,
            String defaultValue) {
        key.getClass();
        Map<String, String> map =
                internalGetAbtestInfo();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public String getAbtestInfoOrThrow(
            String key) {
        key.getClass();
        Map<String, String> map =
                internalGetAbtestInfo();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private MapFieldLite<String, String>
    internalGetAbtestInfo() {
        return abtestInfo_;
    }

    // Copy-on-write: replaces the shared immutable map before the first change
    private MapFieldLite<String, String>
    internalGetMutableAbtestInfo() {
        if (!abtestInfo_.isMutable()) {
            abtestInfo_ = abtestInfo_.mutableCopy();
        }
        return abtestInfo_;
    }


    private Map<String, String>
    getMutableAbtestInfoMap() {
        return internalGetMutableAbtestInfo();
    }

    /**
     * 额外的实验信息
     */
    public String getExtraAbtestInfo() {
        return extraAbtestInfo_;
    }
    /**
     * 额外的实验信息
     */
    public ByteString
    getExtraAbtestInfoBytes() {
        return ByteString.copyFromUtf8(extraAbtestInfo_);
    }
    /**
     * 额外的实验信息
     */
    @SuppressWarnings("unused")
    private void setExtraAbtestInfo(
            String value) {
        value.getClass();

        extraAbtestInfo_ = value;
    }
    /**
     * 额外的实验信息
     */
    @SuppressWarnings("unused")
    private void clearExtraAbtestInfo() {

        extraAbtestInfo_ = getDefaultInstance().getExtraAbtestInfo();
    }
    /**
     * 额外的实验信息
     */
    @SuppressWarnings("unused")
    private void setExtraAbtestInfoBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        extraAbtestInfo_ = value.toStringUtf8();
    }

    /**
     * 音频播放信息
     */
    public boolean hasPlayInfo() {
        return playInfo_ != null;
    }
    /**
     * 音频播放信息
     */
    public PlayInfo getPlayInfo() {
        return playInfo_ == null ? PlayInfo.getDefaultInstance() : playInfo_;
    }
    /**
     * 音频播放信息
     */
    @SuppressWarnings("unused")
    private void setPlayInfo(PlayInfo value) {
        value.getClass();
        playInfo_ = value;
    }
    /**
     * 音频播放信息
     */
    @SuppressWarnings("unused")
    private void mergePlayInfo(PlayInfo value) {
        value.getClass();
        if (playInfo_ != null &&
                playInfo_ != PlayInfo.getDefaultInstance()) {
            playInfo_ =
                    PlayInfo.newBuilder(playInfo_).mergeFrom(value).buildPartial();
        } else {
            playInfo_ = value;
        }
    }
    /**
     * 音频播放信息
     */
    @SuppressWarnings("unused")
    private void clearPlayInfo() {
        playInfo_ = null;
    }

    public static Event parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Event parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Event parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Event parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Event parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Event parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Event parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Event parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Event parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Event parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Event parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Event parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Event prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * 事件
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Event, Builder> implements
            MessageLiteOrBuilder {
        // Construct using com.ralrero.jike.proto.Event.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * APP 骨架信息
         */
        public Builder setAppAddInfo(AppAddInfo value) {
            copyOnWrite();
            instance.setAppAddInfo(value);
            return this;
        }

        public AppAddInfo getAppAddInfo() {
            return instance.getAppAddInfo();
        }

        /**
         * 内容公共信息
         */
        public Builder setContentAddInfo(ContentAddInfo value) {
            copyOnWrite();
            instance.setContentAddInfo(value);
            return this;
        }

        public ContentAddInfo getContentAddInfo() {
            return instance.getContentAddInfo();
        }

        /**
         * 内容相关信息
         */
        public Builder setContentInfo(ContentInfo value) {
            copyOnWrite();
            instance.setContentInfo(value);
            return this;
        }

        public ContentInfo getContentInfo() {
            return instance.getContentInfo();
        }

        /**
         * 行为信息
         */
        public Builder setEventInfo(EventInfo value) {
            copyOnWrite();
            instance.setEventInfo(value);
            return this;
        }

        public EventInfo getEventInfo() {
            return instance.getEventInfo();
        }

        /**
         * 页面信息
         */
        public Builder setPageInfo(PageInfo value) {
            copyOnWrite();
            instance.setPageInfo(value);
            return this;
        }

        public PageInfo getPageInfo() {
            return instance.getPageInfo();
        }

        /**
         * 业务自定义信息
         */
        public Builder setCustomGlobalInfo(CustomGlobalInfo value) {
            copyOnWrite();
            instance.setCustomGlobalInfo(value);
            return this;
        }

        public CustomGlobalInfo getCustomGlobalInfo() {
            return instance.getCustomGlobalInfo();
        }

        /**
         * 音频播放信息
         */
        public Builder setPlayInfo(PlayInfo value) {
            copyOnWrite();
            instance.setPlayInfo(value);
            return this;
        }

        public PlayInfo getPlayInfo() {
            return instance.getPlayInfo();
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Event();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "appAddInfo_",
                        "contentAddInfo_",
                        "contentInfo_",
                        "eventInfo_",
                        "pageInfo_",
                        "webInfo_",
                        "customGlobalInfo_",
                        "eventDuration_",
                        "abtestInfo_",
                        DefaultEntryHolder.DEFAULT_ENTRY,
                        "extraAbtestInfo_",
                        "playInfo_",
                };
                String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0001\u0000\u0000\u0001\t\u0002\t\u0003\t"
                                + "\u0004\t\u0005\t\u0006\t\u0007\t\b\u0000\t2\n\u0208\u000b\t";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Event> parser = PARSER;
                if (parser == null) {
                    synchronized (Event.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Event>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Event DEFAULT_INSTANCE;
    static {
        Event defaultInstance = new Event();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Event.class, defaultInstance);
    }

    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Event> PARSER;

    public static Parser<Event> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static final class DefaultEntryHolder {
        static final MapEntryLite<
                String, String> DEFAULT_ENTRY =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }
}
