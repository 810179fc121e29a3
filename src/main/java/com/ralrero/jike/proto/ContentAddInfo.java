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

public final class ContentAddInfo extends GeneratedMessageLite<ContentAddInfo, ContentAddInfo.ContentAddInfoBuilder> implements MessageLiteOrBuilder {
    public static final int CARD_SIZE_FIELD_NUMBER = 5;
    private static final ContentAddInfo DEFAULT_INSTANCE = new ContentAddInfo();
    private static volatile Parser<ContentAddInfo> PARSER = null;
    public static final int PRESENTING_TYPE_FIELD_NUMBER = 11;
    public static final int READ_TRACK_INFO_FIELD_NUMBER = 1;
    public static final int SHARE_TYPE_FIELD_NUMBER = 8;
    public static final int SOURCE_ID_FIELD_NUMBER = 2;
    public static final int SOURCE_TYPE_FIELD_NUMBER = 3;
    public static final int STATUS_FROM_FIELD_NUMBER = 9;
    public static final int STATUS_TO_FIELD_NUMBER = 10;
    public static final int SUBTYPE_FIELD_NUMBER = 6;
    public static final int TARGET_TYPE_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 12;
    public static final int USER_STATUS_FIELD_NUMBER = 15;
    public static final int VALUE_FROM_FIELD_NUMBER = 13;
    public static final int VALUE_TO_FIELD_NUMBER = 14;
    public static final int WITH_TOP_COMMENT_FIELD_NUMBER = 7;
    private String cardSize_ = "";
    private String presentingType_ = "";
    private String readTrackInfo_ = "";
    private int shareType_;
    private String sourceId_ = "";
    private String sourceType_ = "";
    private int statusFrom_;
    private int statusTo_;
    private String subtype_ = "";
    private String targetType_ = "";
    private String type_ = "";
    private int userStatus_;
    private String valueFrom_ = "";
    private String valueTo_ = "";
    private boolean withTopComment_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ContentAddInfo.class, DEFAULT_INSTANCE);
    }

    private ContentAddInfo() {
    }

    private void clearCardSize() {
        this.cardSize_ = getDefaultInstance().getCardSize();
    }

    private void clearPresentingType() {
        this.presentingType_ = getDefaultInstance().getPresentingType();
    }

    private void clearReadTrackInfo() {
        this.readTrackInfo_ = getDefaultInstance().getReadTrackInfo();
    }

    private void clearShareType() {
        this.shareType_ = 0;
    }

    private void clearSourceId() {
        this.sourceId_ = getDefaultInstance().getSourceId();
    }

    private void clearSourceType() {
        this.sourceType_ = getDefaultInstance().getSourceType();
    }

    private void clearStatusFrom() {
        this.statusFrom_ = 0;
    }

    private void clearStatusTo() {
        this.statusTo_ = 0;
    }

    private void clearSubtype() {
        this.subtype_ = getDefaultInstance().getSubtype();
    }

    private void clearTargetType() {
        this.targetType_ = getDefaultInstance().getTargetType();
    }

    private void clearType() {
        this.type_ = getDefaultInstance().getType();
    }

    private void clearUserStatus() {
        this.userStatus_ = 0;
    }

    private void clearValueFrom() {
        this.valueFrom_ = getDefaultInstance().getValueFrom();
    }

    private void clearValueTo() {
        this.valueTo_ = getDefaultInstance().getValueTo();
    }

    private void clearWithTopComment() {
        this.withTopComment_ = false;
    }

    public static ContentAddInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContentAddInfoBuilder newBuilder() {
        return (ContentAddInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ContentAddInfoBuilder newBuilder(ContentAddInfo contentAddInfo) {
        return DEFAULT_INSTANCE.createBuilder(contentAddInfo);
    }

    public static ContentAddInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ContentAddInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContentAddInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContentAddInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentAddInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContentAddInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentAddInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ContentAddInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContentAddInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ContentAddInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContentAddInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContentAddInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ContentAddInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCardSize(String value) {
        value.getClass();
        this.cardSize_ = value;
    }

    private void setCardSizeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cardSize_ = value.toStringUtf8();
    }

    private void setPresentingType(String value) {
        value.getClass();
        this.presentingType_ = value;
    }

    private void setPresentingTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.presentingType_ = value.toStringUtf8();
    }

    private void setReadTrackInfo(String value) {
        value.getClass();
        this.readTrackInfo_ = value;
    }

    private void setReadTrackInfoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.readTrackInfo_ = value.toStringUtf8();
    }

    private void setShareType(ShareType value) {
        this.shareType_ = value.getNumber();
    }

    private void setShareTypeValue(int value) {
        this.shareType_ = value;
    }

    private void setSourceId(String value) {
        value.getClass();
        this.sourceId_ = value;
    }

    private void setSourceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sourceId_ = value.toStringUtf8();
    }

    private void setSourceType(String value) {
        value.getClass();
        this.sourceType_ = value;
    }

    private void setSourceTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sourceType_ = value.toStringUtf8();
    }

    private void setStatusFrom(int value) {
        this.statusFrom_ = value;
    }

    private void setStatusTo(int value) {
        this.statusTo_ = value;
    }

    private void setSubtype(String value) {
        value.getClass();
        this.subtype_ = value;
    }

    private void setSubtypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.subtype_ = value.toStringUtf8();
    }

    private void setTargetType(String value) {
        value.getClass();
        this.targetType_ = value;
    }

    private void setTargetTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.targetType_ = value.toStringUtf8();
    }

    private void setType(String value) {
        value.getClass();
        this.type_ = value;
    }

    private void setTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.type_ = value.toStringUtf8();
    }

    private void setUserStatus(UserStatus value) {
        this.userStatus_ = value.getNumber();
    }

    private void setUserStatusValue(int value) {
        this.userStatus_ = value;
    }

    private void setValueFrom(String value) {
        value.getClass();
        this.valueFrom_ = value;
    }

    private void setValueFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.valueFrom_ = value.toStringUtf8();
    }

    private void setValueTo(String value) {
        value.getClass();
        this.valueTo_ = value;
    }

    private void setValueToBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.valueTo_ = value.toStringUtf8();
    }

    private void setWithTopComment(boolean value) {
        this.withTopComment_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContentAddInfo();
            case NEW_BUILDER:
                return new ContentAddInfoBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0007\b\f\t\u0004\n\u0004\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\f", new Object[]{"readTrackInfo_", "sourceId_", "sourceType_", "targetType_", "cardSize_", "subtype_", "withTopComment_", "shareType_", "statusFrom_", "statusTo_", "presentingType_", "type_", "valueFrom_", "valueTo_", "userStatus_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContentAddInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ContentAddInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public String getCardSize() {
        return this.cardSize_;
    }

    public ByteString getCardSizeBytes() {
        return ByteString.copyFromUtf8(this.cardSize_);
    }

    public String getPresentingType() {
        return this.presentingType_;
    }

    public ByteString getPresentingTypeBytes() {
        return ByteString.copyFromUtf8(this.presentingType_);
    }

    @Deprecated
    public String getReadTrackInfo() {
        return this.readTrackInfo_;
    }

    @Deprecated
    public ByteString getReadTrackInfoBytes() {
        return ByteString.copyFromUtf8(this.readTrackInfo_);
    }

    public ShareType getShareType() {
        ShareType result = ShareType.forNumber(this.shareType_);
        return result == null ? ShareType.UNRECOGNIZED : result;
    }

    public int getShareTypeValue() {
        return this.shareType_;
    }

    public String getSourceId() {
        return this.sourceId_;
    }

    public ByteString getSourceIdBytes() {
        return ByteString.copyFromUtf8(this.sourceId_);
    }

    public String getSourceType() {
        return this.sourceType_;
    }

    public ByteString getSourceTypeBytes() {
        return ByteString.copyFromUtf8(this.sourceType_);
    }

    public int getStatusFrom() {
        return this.statusFrom_;
    }

    public int getStatusTo() {
        return this.statusTo_;
    }

    public String getSubtype() {
        return this.subtype_;
    }

    public ByteString getSubtypeBytes() {
        return ByteString.copyFromUtf8(this.subtype_);
    }

    public String getTargetType() {
        return this.targetType_;
    }

    public ByteString getTargetTypeBytes() {
        return ByteString.copyFromUtf8(this.targetType_);
    }

    public String getType() {
        return this.type_;
    }

    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(this.type_);
    }

    public UserStatus getUserStatus() {
        UserStatus result = UserStatus.forNumber(this.userStatus_);
        return result == null ? UserStatus.UNRECOGNIZED : result;
    }

    public int getUserStatusValue() {
        return this.userStatus_;
    }

    public String getValueFrom() {
        return this.valueFrom_;
    }

    public ByteString getValueFromBytes() {
        return ByteString.copyFromUtf8(this.valueFrom_);
    }

    public String getValueTo() {
        return this.valueTo_;
    }

    public ByteString getValueToBytes() {
        return ByteString.copyFromUtf8(this.valueTo_);
    }

    public boolean getWithTopComment() {
        return this.withTopComment_;
    }

    public static final class ContentAddInfoBuilder extends GeneratedMessageLite.Builder<ContentAddInfo, ContentAddInfoBuilder> implements MessageLiteOrBuilder {
        private ContentAddInfoBuilder() {
            super(ContentAddInfo.DEFAULT_INSTANCE);
        }

        public ContentAddInfoBuilder setUserStatus(UserStatus value) {
            copyOnWrite();
            this.instance.setUserStatus(value);
            return this;
        }

        public UserStatus getUserStatus() {
            return instance.getUserStatus();
        }

        public ContentAddInfoBuilder setWithTopComment(boolean value) {
            copyOnWrite();
            this.instance.setWithTopComment(value);
            return this;
        }

        public boolean getWithTopComment() {
            return instance.getWithTopComment();
        }

        public ContentAddInfoBuilder setPresentingType(String value) {
            copyOnWrite();
            this.instance.setPresentingType(value);
            return this;
        }

        public String getPresentingType() {
            return instance.getPresentingType();
        }

        public ContentAddInfoBuilder setShareType(ShareType value) {
            copyOnWrite();
            this.instance.setShareType(value);
            return this;
        }

        public ShareType getShareType() {
            return instance.getShareType();
        }

        public ContentAddInfoBuilder setSourceId(String value) {
            copyOnWrite();
            this.instance.setSourceId(value);
            return this;
        }

        public String getSourceId() {
            return instance.getSourceId();
        }

        public ContentAddInfoBuilder setSourceType(String value) {
            copyOnWrite();
            this.instance.setSourceType(value);
            return this;
        }

        public String getSourceType() {
            return instance.getSourceType();
        }

        public ContentAddInfoBuilder setType(String value) {
            copyOnWrite();
            this.instance.setType(value);
            return this;
        }

        public String getType() {
            return instance.getType();
        }
    }
}
