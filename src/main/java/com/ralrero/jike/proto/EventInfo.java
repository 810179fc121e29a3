package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class EventInfo extends com.google.protobuf.GeneratedMessageLite<
    EventInfo, EventInfo.Builder> implements
    MessageLiteOrBuilder {
  private EventInfo() {
    event_ = "";
  }

  public static final int ACTION_FIELD_NUMBER = 1;
  private int action_;
  /**
   * <code>.ActionType action = 1;</code>
   * @return The enum numeric value on the wire for action.
   */
  public int getActionValue() {
    return action_;
  }
  /**
   * <code>.ActionType action = 1;</code>
   * @return The action.
   */
  public ActionType getAction() {
    ActionType result = ActionType.forNumber(action_);
    return result == null ? ActionType.UNRECOGNIZED : result;
  }
  /**
   * <code>.ActionType action = 1;</code>
   * @param value The enum numeric value on the wire for action to set.
   */
  private void setActionValue(int value) {
    action_ = value;
  }
  /**
   * <code>.ActionType action = 1;</code>
   * @param value The action to set.
   */
  private void setAction(ActionType value) {
    action_ = value.getNumber();

  }
  /**
   * <code>.ActionType action = 1;</code>
   */
  private void clearAction() {

    action_ = 0;
  }

  public static final int EVENT_FIELD_NUMBER = 2;
  private String event_;
  /**
   * <code>string event = 2;</code>
   * @return The event.
   */
  public String getEvent() {
    return event_;
  }
  /**
   * <code>string event = 2;</code>
   * @return The bytes for event.
   */
  public ByteString
      getEventBytes() {
    return ByteString.copyFromUtf8(event_);
  }
  /**
   * <code>string event = 2;</code>
   * @param value The event to set.
   */
  private void setEvent(
      String value) {
    value.getClass();
  
    event_ = value;
  }
  /**
   * <code>string event = 2;</code>
   */
  private void clearEvent() {
    
    event_ = getDefaultInstance().getEvent();
  }
  /**
   * <code>string event = 2;</code>
   * @param value The bytes for event to set.
   */
  private void setEventBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    event_ = value.toStringUtf8();
  }

  public static final int PAGE_NAME_FIELD_NUMBER = 3;
  private int pageName_;
  /**
   * <code>.PageName page_name = 3 [deprecated = true];</code>
   * @deprecated EventInfo.page_name is deprecated.
   * @return The enum numeric value on the wire for pageName.
   */
  @java.lang.Deprecated
  public int getPageNameValue() {
    return pageName_;
  }
  /**
   * <code>.PageName page_name = 3 [deprecated = true];</code>
   * @deprecated EventInfo.page_name is deprecated.
   * @return The pageName.
   */
  @java.lang.Deprecated
  public PageName getPageName() {
    PageName result = PageName.forNumber(pageName_);
    return result == null ? PageName.UNRECOGNIZED : result;
  }
  /**
   * <code>.PageName page_name = 3 [deprecated = true];</code>
   * @param value The enum numeric value on the wire for pageName to set.
   */
  private void setPageNameValue(int value) {
    pageName_ = value;
  }
  /**
   * <code>.PageName page_name = 3 [deprecated = true];</code>
   * @param value The pageName to set.
   */
  private void setPageName(PageName value) {
    pageName_ = value.getNumber();

  }
  /**
   * <code>.PageName page_name = 3 [deprecated = true];</code>
   */
  private void clearPageName() {

    pageName_ = 0;
  }

  public static final int CURRENT_PAGE_NAME_FIELD_NUMBER = 4;
  private int currentPageName_;
  /**
   * <code>.PageName current_page_name = 4;</code>
   * @return The enum numeric value on the wire for currentPageName.
   */
  public int getCurrentPageNameValue() {
    return currentPageName_;
  }
  /**
   * <code>.PageName current_page_name = 4;</code>
   * @return The currentPageName.
   */
  public PageName getCurrentPageName() {
    PageName result = PageName.forNumber(currentPageName_);
    return result == null ? PageName.UNRECOGNIZED : result;
  }
  /**
   * <code>.PageName current_page_name = 4;</code>
   * @param value The enum numeric value on the wire for currentPageName to set.
   */
  private void setCurrentPageNameValue(int value) {
    currentPageName_ = value;
  }
  /**
   * <code>.PageName current_page_name = 4;</code>
   * @param value The currentPageName to set.
   */
  private void setCurrentPageName(PageName value) {
    currentPageName_ = value.getNumber();

  }
  /**
   * <code>.PageName current_page_name = 4;</code>
   */
  private void clearCurrentPageName() {

    currentPageName_ = 0;
  }

  public static final int SOURCE_PAGE_NAME_FIELD_NUMBER = 5;
  private int sourcePageName_;
  /**
   * <code>.PageName source_page_name = 5;</code>
   * @return The enum numeric value on the wire for sourcePageName.
   */
  public int getSourcePageNameValue() {
    return sourcePageName_;
  }
  /**
   * <code>.PageName source_page_name = 5;</code>
   * @return The sourcePageName.
   */
  public PageName getSourcePageName() {
    PageName result = PageName.forNumber(sourcePageName_);
    return result == null ? PageName.UNRECOGNIZED : result;
  }
  /**
   * <code>.PageName source_page_name = 5;</code>
   * @param value The enum numeric value on the wire for sourcePageName to set.
   */
  private void setSourcePageNameValue(int value) {
    sourcePageName_ = value;
  }
  /**
   * <code>.PageName source_page_name = 5;</code>
   * @param value The sourcePageName to set.
   */
  private void setSourcePageName(PageName value) {
    sourcePageName_ = value.getNumber();

  }
  /**
   * <code>.PageName source_page_name = 5;</code>
   */
  private void clearSourcePageName() {

    sourcePageName_ = 0;
  }

  public static final int PREVIOUS_PAGE_NAME_FIELD_NUMBER = 6;
  private int previousPageName_;
  /**
   * <code>.PageName previous_page_name = 6;</code>
   * @return The enum numeric value on the wire for previousPageName.
   */
  public int getPreviousPageNameValue() {
    return previousPageName_;
  }
  /**
   * <code>.PageName previous_page_name = 6;</code>
   * @return The previousPageName.
   */
  public PageName getPreviousPageName() {
    PageName result = PageName.forNumber(previousPageName_);
    return result == null ? PageName.UNRECOGNIZED : result;
  }
  /**
   * <code>.PageName previous_page_name = 6;</code>
   * @param value The enum numeric value on the wire for previousPageName to set.
   */
  private void setPreviousPageNameValue(int value) {
    previousPageName_ = value;
  }
  /**
   * <code>.PageName previous_page_name = 6;</code>
   * @param value The previousPageName to set.
   */
  private void setPreviousPageName(PageName value) {
    previousPageName_ = value.getNumber();

  }
  /**
   * <code>.PageName previous_page_name = 6;</code>
   */
  private void clearPreviousPageName() {

    previousPageName_ = 0;
  }

  public static EventInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventInfo parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static EventInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static EventInfo parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(EventInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code EventInfo}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<EventInfo, Builder> implements
      MessageLiteOrBuilder {
    // Construct using EventInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.ActionType action = 1;</code>
     * @param value The action to set.
     * @return This builder for chaining.
     */
    public Builder setAction(ActionType value) {
      copyOnWrite();
      instance.setAction(value);
      return this;
    }

    public ActionType getAction() {
        return instance.getAction();
    }

    /**
     * <code>string event = 2;</code>
     * @param value The event to set.
     * @return This builder for chaining.
     */
    public Builder setEvent(
        String value) {
      copyOnWrite();
      instance.setEvent(value);
      return this;
    }

    public String getEvent() {
        return instance.getEvent();
    }

    /**
     * <code>.PageName current_page_name = 4;</code>
     * @param value The currentPageName to set.
     * @return This builder for chaining.
     */
    public Builder setCurrentPageName(PageName value) {
      copyOnWrite();
      instance.setCurrentPageName(value);
      return this;
    }

    public PageName getCurrentPageName() {
        return instance.getCurrentPageName();
    }

    /**
     * <code>.PageName source_page_name = 5;</code>
     * @param value The sourcePageName to set.
     * @return This builder for chaining.
     */
    public Builder setSourcePageName(PageName value) {
      copyOnWrite();
      instance.setSourcePageName(value);
      return this;
    }

    public PageName getSourcePageName() {
        return instance.getSourcePageName();
    }

    /**
     * <code>.PageName previous_page_name = 6;</code>
     * @param value The previousPageName to set.
     * @return This builder for chaining.
     */
    public Builder setPreviousPageName(PageName value) {
      copyOnWrite();
      instance.setPreviousPageName(value);
      return this;
    }

    public PageName getPreviousPageName() {
        return instance.getPreviousPageName();
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EventInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "action_",
            "event_",
            "pageName_",
            "currentPageName_",
            "sourcePageName_",
            "previousPageName_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\f\u0002\u0208" +
              "\u0003\f\u0004\f\u0005\f\u0006\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<EventInfo> parser = PARSER;
        if (parser == null) {
          synchronized (EventInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<EventInfo>(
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


  private static final EventInfo DEFAULT_INSTANCE;
  static {
    EventInfo defaultInstance = new EventInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        EventInfo.class, defaultInstance);
  }

  public static EventInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<EventInfo> PARSER;

  public static Parser<EventInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
