package com.ralrero.jike.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class PageInfo extends
    GeneratedMessageLite<PageInfo, PageInfo.Builder> implements
    MessageLiteOrBuilder {
  private PageInfo() {
    refId_ = "";
    refType_ = "";
  }
  public static final int REF_ID_FIELD_NUMBER = 1;
  private String refId_;
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_id = 1;</code>
   */
  public String getRefId() {
    return refId_;
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_id = 1;</code>
   */
  public ByteString getRefIdBytes() {
    return ByteString.copyFromUtf8(refId_);
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_id = 1;</code>
   */
  private void setRefId(String value) {
    value.getClass();

    refId_ = value;
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_id = 1;</code>
   */
  private void clearRefId() {
    
    refId_ = getDefaultInstance().getRefId();
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_id = 1;</code>
   */
  private void setRefIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    refId_ = value.toStringUtf8();
  }

  public static final int REF_TYPE_FIELD_NUMBER = 2;
  private String refType_;
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_type = 2;</code>
   */
  public String getRefType() {
    return refType_;
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_type = 2;</code>
   */
  public ByteString getRefTypeBytes() {
    return ByteString.copyFromUtf8(refType_);
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_type = 2;</code>
   */
  private void setRefType(String value) {
    value.getClass();

    refType_ = value;
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_type = 2;</code>
   */
  private void clearRefType() {
    
    refType_ = getDefaultInstance().getRefType();
  }
  /**
   * <pre>
   * 默认值 ""
   * </pre>
   *
   * <code>string ref_type = 2;</code>
   */
  private void setRefTypeBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    refType_ = value.toStringUtf8();
  }

  public static PageInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PageInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PageInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PageInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PageInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PageInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PageInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PageInfo parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PageInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PageInfo parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PageInfo parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PageInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PageInfo.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static PageInfo.Builder newBuilder(PageInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        PageInfo, Builder> implements
      MessageLiteOrBuilder {
    // Construct using com.ralrero.jike.proto.PageInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 默认值 ""
     * </pre>
     *
     * <code>string ref_id = 1;</code>
     */
    public Builder setRefId(String value) {
      copyOnWrite();
      instance.setRefId(value);
      return this;
    }

    public String getRefId() {
        return instance.getRefId();
    }


    /**
     * <pre>
     * 默认值 ""
     * </pre>
     *
     * <code>string ref_type = 2;</code>
     */
    public Builder setRefType(String value) {
      copyOnWrite();
      instance.setRefType(value);
      return this;
    }

    public String getRefType() {
        return instance.getRefType();
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PageInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "refId_",
            "refType_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<PageInfo> parser = PARSER;
        if (parser == null) {
          synchronized (PageInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<PageInfo>(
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


  private static final PageInfo DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new PageInfo();
    GeneratedMessageLite.registerDefaultInstance(
      PageInfo.class, DEFAULT_INSTANCE);
  }

  public static PageInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PageInfo> PARSER;

  public static Parser<PageInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
