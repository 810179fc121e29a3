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

public final class PlayInfo extends
    GeneratedMessageLite<PlayInfo, PlayInfo.Builder> implements
    MessageLiteOrBuilder {
  private PlayInfo() {
    id_ = "";
    type_ = "";
  }
  public static final int START_PLAY_TIMESTAMP_FIELD_NUMBER = 1;
  private long startPlayTimestamp_;
  /**
   * <pre>
   * 默认值是 0
   * </pre>
   *
   * <code>int64 start_play_timestamp = 1;</code>
   */
  public long getStartPlayTimestamp() {
    return startPlayTimestamp_;
  }
  /**
   * <pre>
   * 默认值是 0
   * </pre>
   *
   * <code>int64 start_play_timestamp = 1;</code>
   */
  private void setStartPlayTimestamp(long value) {
    
    startPlayTimestamp_ = value;
  }
  /**
   * <pre>
   * 默认值是 0
   * </pre>
   *
   * <code>int64 start_play_timestamp = 1;</code>
   */
  private void clearStartPlayTimestamp() {

    startPlayTimestamp_ = 0L;
  }

  public static final int ID_FIELD_NUMBER = 2;
  private String id_;
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string id = 2;</code>
   */
  public String getId() {
    return id_;
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string id = 2;</code>
   */
  public ByteString getIdBytes() {
    return ByteString.copyFromUtf8(id_);
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string id = 2;</code>
   */
  private void setId(String value) {
    value.getClass();

    id_ = value;
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string id = 2;</code>
   */
  private void clearId() {
    
    id_ = getDefaultInstance().getId();
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string id = 2;</code>
   */
  private void setIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private String type_;
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  public String getType() {
    return type_;
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  public ByteString getTypeBytes() {
    return ByteString.copyFromUtf8(type_);
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void setType(String value) {
    value.getClass();

    type_ = value;
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void clearType() {
    
    type_ = getDefaultInstance().getType();
  }
  /**
   * <pre>
   * 默认值为 ""
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void setTypeBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    type_ = value.toStringUtf8();
  }

  public static PlayInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayInfo parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PlayInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PlayInfo parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PlayInfo parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PlayInfo.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static PlayInfo.Builder newBuilder(PlayInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        PlayInfo, Builder> implements
      MessageLiteOrBuilder {
    // Construct using com.ralrero.jike.proto.PlayInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PlayInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "startPlayTimestamp_",
            "id_",
            "type_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002" +
              "\u0208\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<PlayInfo> parser = PARSER;
        if (parser == null) {
          synchronized (PlayInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<PlayInfo>(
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


  private static final PlayInfo DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new PlayInfo();
    GeneratedMessageLite.registerDefaultInstance(
      PlayInfo.class, DEFAULT_INSTANCE);
  }

  public static PlayInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PlayInfo> PARSER;

  public static Parser<PlayInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
