package com.ralrero.jike.proto;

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

/**
 * Protobuf type {@code AppAddInfo}
 */
public final class AppAddInfo extends
        GeneratedMessageLite<AppAddInfo, AppAddInfo.Builder> implements
        // @@protoc_insertion_point(message_implements:AppAddInfo)
        MessageLiteOrBuilder {
  private AppAddInfo() {
    readEventId_ = "";
    readEventType_ = "";
    type_ = "";
  }
  public static final int HAS_PUBLIC_STORIES_FIELD_NUMBER = 1;
  private boolean hasPublicStories_;
  public boolean getHasPublicStories() {
    return hasPublicStories_;
  }
  private void setHasPublicStories(boolean value) {
    
    hasPublicStories_ = value;
  }
  private void clearHasPublicStories() {
    
    hasPublicStories_ = false;
  }

  public static final int HAS_UNREAD_STORIES_FIELD_NUMBER = 2;
  private boolean hasUnreadStories_;
  public boolean getHasUnreadStories() {
    return hasUnreadStories_;
  }
  private void setHasUnreadStories(boolean value) {
    
    hasUnreadStories_ = value;
  }
  private void clearHasUnreadStories() {
    
    hasUnreadStories_ = false;
  }

  public static final int READ_EVENT_ID_FIELD_NUMBER = 3;
  private String readEventId_;
  public String getReadEventId() {
    return readEventId_;
  }
  public ByteString
      getReadEventIdBytes() {
    return ByteString.copyFromUtf8(readEventId_);
  }
  private void setReadEventId(
      String value) {
    value.getClass();
    
    readEventId_ = value;
  }
  private void clearReadEventId() {
    
    readEventId_ = getDefaultInstance().getReadEventId();
  }
  private void setReadEventIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    readEventId_ = value.toStringUtf8();
  }

  public static final int READ_EVENT_TYPE_FIELD_NUMBER = 4;
  private String readEventType_;
  public String getReadEventType() {
    return readEventType_;
  }
  public ByteString
      getReadEventTypeBytes() {
    return ByteString.copyFromUtf8(readEventType_);
  }
  private void setReadEventType(
      String value) {
    value.getClass();
    
    readEventType_ = value;
  }
  private void clearReadEventType() {
    
    readEventType_ = getDefaultInstance().getReadEventType();
  }
  private void setReadEventTypeBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    readEventType_ = value.toStringUtf8();
  }

  public static final int TYPE_FIELD_NUMBER = 5;
  private String type_;
  public String getType() {
    return type_;
  }
  public ByteString
      getTypeBytes() {
    return ByteString.copyFromUtf8(type_);
  }
  private void setType(
      String value) {
    value.getClass();
    
    type_ = value;
  }
  private void clearType() {
    
    type_ = getDefaultInstance().getType();
  }
  private void setTypeBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    type_ = value.toStringUtf8();
  }

  public static final int WITH_TOP_COMMENT_FIELD_NUMBER = 6;
  private boolean withTopComment_;
  @Deprecated
  public boolean getWithTopComment() {
    return withTopComment_;
  }
  private void setWithTopComment(boolean value) {
    
    withTopComment_ = value;
  }
  private void clearWithTopComment() {
    
    withTopComment_ = false;
  }

  public static final int IS_LIVE_FIELD_NUMBER = 7;
  private boolean isLive_;
  public boolean getIsLive() {
    return isLive_;
  }
  private void setIsLive(boolean value) {
    
    isLive_ = value;
  }
  private void clearIsLive() {
    
    isLive_ = false;
  }

  public static AppAddInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppAddInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppAddInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppAddInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppAddInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppAddInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppAddInfo parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppAddInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppAddInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AppAddInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppAddInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppAddInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppAddInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code AppAddInfo}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppAddInfo, Builder> implements
      // @@protoc_insertion_point(builder_implements:AppAddInfo)
      MessageLiteOrBuilder {
    // Construct using AppAddInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setReadEventId2(
        String value) {
      copyOnWrite();
      instance.setReadEventId(value);
      return this;
    }

    public String getReadEventId2() {
        return instance.getReadEventId();
    }

    public Builder setReadEventType2(
        String value) {
      copyOnWrite();
      instance.setReadEventType(value);
      return this;
    }

    public String getReadEventType2() {
        return instance.getReadEventType();
    }

    // @@protoc_insertion_point(builder_scope:AppAddInfo)
  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppAddInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] { 
            "hasPublicStories_",
            "hasUnreadStories_",
            "readEventId_",
            "readEventType_",
            "type_",
            "withTopComment_",
            "isLive_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0007\u0002"
                  + "\u0007\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0007\u0007\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AppAddInfo> parser = PARSER;
        if (parser == null) {
          synchronized (AppAddInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppAddInfo>(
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

  // @@protoc_insertion_point(class_scope:AppAddInfo)
  private static final AppAddInfo DEFAULT_INSTANCE;
  static {
    AppAddInfo defaultInstance = new AppAddInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AppAddInfo.class, defaultInstance);
  }

  public static AppAddInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppAddInfo> PARSER;

  public static com.google.protobuf.Parser<AppAddInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
