package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class IPCityInfo extends
    com.google.protobuf.GeneratedMessageLite<
        IPCityInfo, IPCityInfo.Builder> implements
    MessageLiteOrBuilder {
  private IPCityInfo() {
    countryName_ = "";
    regionName_ = "";
    cityName_ = "";
    districtName_ = "";
  }
  public static final int COUNTRY_NAME_FIELD_NUMBER = 1;
  private String countryName_;
  /**
   * <code>string country_name = 1;</code>
   * @return The countryName.
   */
  public String getCountryName() {
    return countryName_;
  }
  /**
   * <code>string country_name = 1;</code>
   * @return The bytes for countryName.
   */
  public ByteString
      getCountryNameBytes() {
    return ByteString.copyFromUtf8(countryName_);
  }
  /**
   * <code>string country_name = 1;</code>
   * @param value The countryName to set.
   */
  private void setCountryName(
      String value) {
    value.getClass();
  
    countryName_ = value;
  }
  /**
   * <code>string country_name = 1;</code>
   */
  private void clearCountryName() {
    
    countryName_ = getDefaultInstance().getCountryName();
  }
  /**
   * <code>string country_name = 1;</code>
   * @param value The bytes for countryName to set.
   */
  private void setCountryNameBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    countryName_ = value.toStringUtf8();
  }

  public static final int REGION_NAME_FIELD_NUMBER = 2;
  private String regionName_;
  /**
   * <code>string region_name = 2;</code>
   * @return The regionName.
   */
  public String getRegionName() {
    return regionName_;
  }
  /**
   * <code>string region_name = 2;</code>
   * @return The bytes for regionName.
   */
  public ByteString
      getRegionNameBytes() {
    return ByteString.copyFromUtf8(regionName_);
  }
  /**
   * <code>string region_name = 2;</code>
   * @param value The regionName to set.
   */
  private void setRegionName(
      String value) {
    value.getClass();
  
    regionName_ = value;
  }
  /**
   * <code>string region_name = 2;</code>
   */
  private void clearRegionName() {
    
    regionName_ = getDefaultInstance().getRegionName();
  }
  /**
   * <code>string region_name = 2;</code>
   * @param value The bytes for regionName to set.
   */
  private void setRegionNameBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    regionName_ = value.toStringUtf8();
  }

  public static final int CITY_NAME_FIELD_NUMBER = 3;
  private String cityName_;
  /**
   * <code>string city_name = 3;</code>
   * @return The cityName.
   */
  public String getCityName() {
    return cityName_;
  }
  /**
   * <code>string city_name = 3;</code>
   * @return The bytes for cityName.
   */
  public ByteString
      getCityNameBytes() {
    return ByteString.copyFromUtf8(cityName_);
  }
  /**
   * <code>string city_name = 3;</code>
   * @param value The cityName to set.
   */
  private void setCityName(
      String value) {
    value.getClass();
  
    cityName_ = value;
  }
  /**
   * <code>string city_name = 3;</code>
   */
  private void clearCityName() {
    
    cityName_ = getDefaultInstance().getCityName();
  }
  /**
   * <code>string city_name = 3;</code>
   * @param value The bytes for cityName to set.
   */
  private void setCityNameBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    cityName_ = value.toStringUtf8();
  }

  public static final int DISTRICT_NAME_FIELD_NUMBER = 4;
  private String districtName_;
  /**
   * <code>string district_name = 4;</code>
   * @return The districtName.
   */
  public String getDistrictName() {
    return districtName_;
  }
  /**
   * <code>string district_name = 4;</code>
   * @return The bytes for districtName.
   */
  public ByteString
      getDistrictNameBytes() {
    return ByteString.copyFromUtf8(districtName_);
  }
  /**
   * <code>string district_name = 4;</code>
   * @param value The districtName to set.
   */
  private void setDistrictName(
      String value) {
    value.getClass();
  
    districtName_ = value;
  }
  /**
   * <code>string district_name = 4;</code>
   */
  private void clearDistrictName() {
    
    districtName_ = getDefaultInstance().getDistrictName();
  }
  /**
   * <code>string district_name = 4;</code>
   * @param value The bytes for districtName to set.
   */
  private void setDistrictNameBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    districtName_ = value.toStringUtf8();
  }

  public static IPCityInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IPCityInfo parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IPCityInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IPCityInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IPCityInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IPCityInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IPCityInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IPCityInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IPCityInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IPCityInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IPCityInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IPCityInfo parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IPCityInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code IPCityInfo}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IPCityInfo, Builder> implements
      MessageLiteOrBuilder {
    // Construct using IPCityInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IPCityInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "countryName_",
            "regionName_",
            "cityName_",
            "districtName_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<IPCityInfo> parser = PARSER;
        if (parser == null) {
          synchronized (IPCityInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IPCityInfo>(
                      DEFAULT_INSTANCE);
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


  private static final IPCityInfo DEFAULT_INSTANCE;
  static {
    IPCityInfo defaultInstance = new IPCityInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        IPCityInfo.class, defaultInstance);
  }

  public static IPCityInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<IPCityInfo> PARSER;

  public static Parser<IPCityInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
