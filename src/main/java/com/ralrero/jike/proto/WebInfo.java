package com.ralrero.jike.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WebInfo extends GeneratedMessageLite<WebInfo, WebInfo.Builder> implements MessageLiteOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 1;
    public static final int APP_FIELD_NUMBER = 14;
    public static final int CAMPAIGN_FIELD_NUMBER = 2;
    public static final int CONTENT_FIELD_NUMBER = 10;
    public static final int CONTENT_ID_FIELD_NUMBER = 7;
    private static final WebInfo DEFAULT_INSTANCE = new WebInfo();
    public static final int INDEX_FIELD_NUMBER = 13;
    public static final int JUMP_TO_FIELD_NUMBER = 8;
    public static final int LABEL_FIELD_NUMBER = 3;
    public static final int PAGE_NAME_FIELD_NUMBER = 4;
    private static volatile Parser<WebInfo> PARSER = null;
    public static final int PLATFORM_FIELD_NUMBER = 9;
    public static final int SELECTION_FIELD_NUMBER = 5;
    public static final int SELECTION_TYPE_FIELD_NUMBER = 6;
    public static final int SHARE_APP_FIELD_NUMBER = 15;
    public static final int SHARE_DEPTH_FIELD_NUMBER = 11;
    public static final int SHARE_DISTINCT_ID_FIELD_NUMBER = 12;
    public static final int SHARE_TYPE_FIELD_NUMBER = 16;
    public static final int URL_FIELD_NUMBER = 17;
    private String action_ = "";
    private String app_ = "";
    private String campaign_ = "";
    private String content_ = "";
    private String contentId_ = "";
    private int index_;
    private String jumpTo_ = "";
    private String label_ = "";
    private String pageName_ = "";
    private String platform_ = "";
    private String selectionType_ = "";
    private String selection_ = "";
    private String shareApp_ = "";
    private int shareDepth_;
    private String shareDistinctId_ = "";
    private String shareType_ = "";
    private String url_ = "";

    private WebInfo() {
    }

    private void setAction(String str) {
        str.getClass();
        this.action_ = str;
    }

    private void clearAction() {
        this.action_ = getDefaultInstance().getAction();
    }

    public String getAction() {
        return this.action_;
    }

    public ByteString getActionBytes() {
        return ByteString.copyFromUtf8(this.action_);
    }

    private void setActionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.action_ = value.toStringUtf8();
    }

    private void setCampaign(String str) {
        str.getClass();
        this.campaign_ = str;
    }

    private void clearCampaign() {
        this.campaign_ = getDefaultInstance().getCampaign();
    }

    public String getCampaign() {
        return this.campaign_;
    }

    public ByteString getCampaignBytes() {
        return ByteString.copyFromUtf8(this.campaign_);
    }

    private void setCampaignBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.campaign_ = value.toStringUtf8();
    }

    private void setLabel(String str) {
        str.getClass();
        this.label_ = str;
    }

    private void clearLabel() {
        this.label_ = getDefaultInstance().getLabel();
    }

    public String getLabel() {
        return this.label_;
    }

    public ByteString getLabelBytes() {
        return ByteString.copyFromUtf8(this.label_);
    }

    private void setLabelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.label_ = value.toStringUtf8();
    }

    private void setPageName(String str) {
        str.getClass();
        this.pageName_ = str;
    }

    private void clearPageName() {
        this.pageName_ = getDefaultInstance().getPageName();
    }

    public String getPageName() {
        return this.pageName_;
    }

    public ByteString getPageNameBytes() {
        return ByteString.copyFromUtf8(this.pageName_);
    }

    private void setPageNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pageName_ = value.toStringUtf8();
    }

    private void setSelection(String str) {
        str.getClass();
        this.selection_ = str;
    }

    private void clearSelection() {
        this.selection_ = getDefaultInstance().getSelection();
    }

    public String getSelection() {
        return this.selection_;
    }

    public ByteString getSelectionBytes() {
        return ByteString.copyFromUtf8(this.selection_);
    }

    private void setSelectionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.selection_ = value.toStringUtf8();
    }

    private void setSelectionType(String str) {
        str.getClass();
        this.selectionType_ = str;
    }

    private void clearSelectionType() {
        this.selectionType_ = getDefaultInstance().getSelectionType();
    }

    public String getSelectionType() {
        return this.selectionType_;
    }

    public ByteString getSelectionTypeBytes() {
        return ByteString.copyFromUtf8(this.selectionType_);
    }

    private void setSelectionTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.selectionType_ = value.toStringUtf8();
    }

    private void setContentId(String str) {
        str.getClass();
        this.contentId_ = str;
    }

    private void clearContentId() {
        this.contentId_ = getDefaultInstance().getContentId();
    }

    public String getContentId() {
        return this.contentId_;
    }

    public ByteString getContentIdBytes() {
        return ByteString.copyFromUtf8(this.contentId_);
    }

    private void setContentIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.contentId_ = value.toStringUtf8();
    }

    private void setJumpTo(String str) {
        str.getClass();
        this.jumpTo_ = str;
    }

    private void clearJumpTo() {
        this.jumpTo_ = getDefaultInstance().getJumpTo();
    }

    public String getJumpTo() {
        return this.jumpTo_;
    }

    public ByteString getJumpToBytes() {
        return ByteString.copyFromUtf8(this.jumpTo_);
    }

    private void setJumpToBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.jumpTo_ = value.toStringUtf8();
    }

    private void setPlatform(String str) {
        str.getClass();
        this.platform_ = str;
    }

    private void clearPlatform() {
        this.platform_ = getDefaultInstance().getPlatform();
    }

    public String getPlatform() {
        return this.platform_;
    }

    public ByteString getPlatformBytes() {
        return ByteString.copyFromUtf8(this.platform_);
    }

    private void setPlatformBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.platform_ = value.toStringUtf8();
    }

    private void setContent(String str) {
        str.getClass();
        this.content_ = str;
    }

    private void clearContent() {
        this.content_ = getDefaultInstance().getContent();
    }

    public String getContent() {
        return this.content_;
    }

    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(this.content_);
    }

    private void setContentBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.content_ = value.toStringUtf8();
    }

    private void setShareDepth(int i) {
        this.shareDepth_ = i;
    }

    private void clearShareDepth() {
        this.shareDepth_ = 0;
    }

    public int getShareDepth() {
        return this.shareDepth_;
    }

    private void setShareDistinctId(String str) {
        str.getClass();
        this.shareDistinctId_ = str;
    }

    private void clearShareDistinctId() {
        this.shareDistinctId_ = getDefaultInstance().getShareDistinctId();
    }

    public String getShareDistinctId() {
        return this.shareDistinctId_;
    }

    public ByteString getShareDistinctIdBytes() {
        return ByteString.copyFromUtf8(this.shareDistinctId_);
    }

    private void setShareDistinctIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.shareDistinctId_ = value.toStringUtf8();
    }

    private void setIndex(int i) {
        this.index_ = i;
    }

    private void clearIndex() {
        this.index_ = 0;
    }

    public int getIndex() {
        return this.index_;
    }

    private void setApp(String str) {
        str.getClass();
        this.app_ = str;
    }

    private void clearApp() {
        this.app_ = getDefaultInstance().getApp();
    }

    public String getApp() {
        return this.app_;
    }

    public ByteString getAppBytes() {
        return ByteString.copyFromUtf8(this.app_);
    }

    private void setAppBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.app_ = value.toStringUtf8();
    }

    private void setShareApp(String str) {
        str.getClass();
        this.shareApp_ = str;
    }

    private void clearShareApp() {
        this.shareApp_ = getDefaultInstance().getShareApp();
    }

    public String getShareApp() {
        return this.shareApp_;
    }

    public ByteString getShareAppBytes() {
        return ByteString.copyFromUtf8(this.shareApp_);
    }

    private void setShareAppBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.shareApp_ = value.toStringUtf8();
    }

    private void setShareType(String str) {
        str.getClass();
        this.shareType_ = str;
    }

    private void clearShareType() {
        this.shareType_ = getDefaultInstance().getShareType();
    }

    public String getShareType() {
        return this.shareType_;
    }

    public ByteString getShareTypeBytes() {
        return ByteString.copyFromUtf8(this.shareType_);
    }

    private void setShareTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.shareType_ = value.toStringUtf8();
    }

    private void setUrl(String str) {
        str.getClass();
        this.url_ = str;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    public static WebInfo parseFrom(ByteString value) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, value);
    }

    public static WebInfo parseFrom(ByteString value, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, value, extensionRegistry);
    }

    public static WebInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WebInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WebInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WebInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static WebInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WebInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static WebInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WebInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WebInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static WebInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WebInfo webInfo) {
        return DEFAULT_INSTANCE.createBuilder(webInfo);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WebInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WebInfo.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WebInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0011\0\0\u0001\u0011\u0011\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0004\f\u0208\r\u0004\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208", new Object[]{"action_", "campaign_", "label_", "pageName_", "selection_", "selectionType_", "contentId_", "jumpTo_", "platform_", "content_", "shareDepth_", "shareDistinctId_", "index_", "app_", "shareApp_", "shareType_", "url_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WebInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (WebInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(WebInfo.class, DEFAULT_INSTANCE);
    }

    public static WebInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WebInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
