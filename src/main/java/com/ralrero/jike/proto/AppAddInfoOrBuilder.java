/*
 * Read-only view shared by a message and its builder, offering boolean flags and string fields;
 * each string getter has a Bytes twin that returns the same text as a UTF-8 ByteString.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppAddInfoOrBuilder extends
    MessageLiteOrBuilder {

  String getType();
  ByteString
      getTypeBytes();

  boolean getIsLive();

  String getReadEventId();
  ByteString
      getReadEventIdBytes();

  String getReadEventType();
  ByteString
      getReadEventTypeBytes();

  boolean getHasUnreadStories();

  boolean getHasPublicStories();

  /**
   * Marked deprecated, but it is still part of the interface and can still be read.
   */
  @java.lang.Deprecated    boolean getWithTopComment();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
