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

public final class CustomGlobalInfo extends GeneratedMessageLite<CustomGlobalInfo, CustomGlobalInfo.Builder> implements MessageLiteOrBuilder {
    public static final int ABTEST_INFO_FIELD_NUMBER = 1;
    private static final CustomGlobalInfo DEFAULT_INSTANCE = new CustomGlobalInfo();
    public static final int IP_CITY_INFO_FIELD_NUMBER = 6;
    public static final int KING_CARD_STATUS_FIELD_NUMBER = 2;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 5;
    private static volatile Parser<CustomGlobalInfo> PARSER = null;
    public static final int SSID_FIELD_NUMBER = 3;
    public static final int BUILD_CODE_FIELD_NUMBER = 4;
    private IPCityInfo ipCityInfo_;
    private String abtestInfo_ = "";
    private String jalmeRexStatus_ = "";
    private String ssid_ = "";
    private String buildCode_ = "";
    private String packageName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(CustomGlobalInfo.class, DEFAULT_INSTANCE);
    }

    private CustomGlobalInfo() {
    }

    private void clearAbtestInfo() {
        this.abtestInfo_ = getDefaultInstance().getAbtestInfo();
    }

    private void clearBuildCode() {
        this.buildCode_ = getDefaultInstance().getBuildCode();
    }

    private void clearIpCityInfo() {
        this.ipCityInfo_ = null;
    }

    private void clearJalmeRexStatus() {
        this.jalmeRexStatus_ = getDefaultInstance().getJalmeRexStatus();
    }

    private void clearPackageName() {
        this.packageName_ = getDefaultInstance().getPackageName();
    }

    private void clearSsid() {
        this.ssid_ = getDefaultInstance().getSsid();
    }

    public static CustomGlobalInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeIpCityInfo(IPCityInfo iPCityInfo) {
        iPCityInfo.getClass();
        IPCityInfo iPCityInfo2 = this.ipCityInfo_;
        if (iPCityInfo2 == null || iPCityInfo2 == IPCityInfo.getDefaultInstance()) {
            this.ipCityInfo_ = iPCityInfo;
        } else {
            this.ipCityInfo_ = IPCityInfo.newBuilder(this.ipCityInfo_).mergeFrom(iPCityInfo).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static CustomGlobalInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CustomGlobalInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<CustomGlobalInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAbtestInfo(String str) {
        str.getClass();
        this.abtestInfo_ = str;
    }

    private void setAbtestInfoBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.abtestInfo_ = byteString.toStringUtf8();
    }

    private void setBuildCode(String str) {
        str.getClass();
        this.buildCode_ = str;
    }

    private void setBuildCodeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.buildCode_ = byteString.toStringUtf8();
    }

    private void setIpCityInfo(IPCityInfo iPCityInfo) {
        iPCityInfo.getClass();
        this.ipCityInfo_ = iPCityInfo;
    }

    private void setJalmeRexStatus(String str) {
        str.getClass();
        this.jalmeRexStatus_ = str;
    }

    private void setJalmeRexStatusBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.jalmeRexStatus_ = byteString.toStringUtf8();
    }

    private void setPackageName(String str) {
        str.getClass();
        this.packageName_ = str;
    }

    private void setPackageNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.packageName_ = byteString.toStringUtf8();
    }

    private void setSsid(String str) {
        str.getClass();
        this.ssid_ = str;
    }

    private void setSsidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ssid_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CustomGlobalInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t", new Object[]{"abtestInfo_", "jalmeRexStatus_", "ssid_", "buildCode_", "packageName_", "ipCityInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CustomGlobalInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (CustomGlobalInfo.class) {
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

    public String getAbtestInfo() {
        return this.abtestInfo_;
    }

    public ByteString getAbtestInfoBytes() {
        return ByteString.copyFromUtf8(this.abtestInfo_);
    }

    public String getBuildCode() {
        return this.buildCode_;
    }

    public ByteString getBuildCodeBytes() {
        return ByteString.copyFromUtf8(this.buildCode_);
    }

    public IPCityInfo getIpCityInfo() {
        IPCityInfo iPCityInfo = this.ipCityInfo_;
        return iPCityInfo == null ? IPCityInfo.getDefaultInstance() : iPCityInfo;
    }

    public String getJalmeRexStatus() {
        return this.jalmeRexStatus_;
    }

    public ByteString getJalmeRexStatusBytes() {
        return ByteString.copyFromUtf8(this.jalmeRexStatus_);
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public ByteString getPackageNameBytes() {
        return ByteString.copyFromUtf8(this.packageName_);
    }

    public String getSsid() {
        return this.ssid_;
    }

    public ByteString getSsidBytes() {
        return ByteString.copyFromUtf8(this.ssid_);
    }

    public boolean hasIpCityInfo() {
        return this.ipCityInfo_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CustomGlobalInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CustomGlobalInfo.DEFAULT_INSTANCE);
        }

        public Builder setBuildCode2(String str) {
            copyOnWrite();
            this.instance.setBuildCode(str);
            return this;
        }

        public String getBuildCode2() {
            return instance.getBuildCode();
        }

        public Builder setJalmeRexStatus2(String str) {
            copyOnWrite();
            this.instance.setJalmeRexStatus(str);
            return this;
        }

        public String getJalmeRexStatus2() {
            return instance.getJalmeRexStatus();
        }

        public Builder setPackageName2(String str) {
            copyOnWrite();
            this.instance.setPackageName(str);
            return this;
        }

        public String getPackageName2() {
            return instance.getPackageName();
        }

        public Builder setSsid2(String str) {
            copyOnWrite();
            this.instance.setSsid(str);
            return this;
        }

        public String getSsid2() {
            return instance.getSsid();
        }
    }

    public static Builder newBuilder(CustomGlobalInfo customGlobalInfo) {
        return DEFAULT_INSTANCE.createBuilder(customGlobalInfo);
    }

    public static CustomGlobalInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CustomGlobalInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static CustomGlobalInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CustomGlobalInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CustomGlobalInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CustomGlobalInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static CustomGlobalInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CustomGlobalInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CustomGlobalInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CustomGlobalInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
