/*
 * Read-only accessors for an action record: an event string plus action and page enums, each enum
 * offered as a raw number and as a mapped constant.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EventInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Deprecated page name; the source and current page names below use the same PageName type.
   */
  @java.lang.Deprecated    int getPageNameValue();
  @java.lang.Deprecated    PageName getPageName();

  String getEvent();
  ByteString
      getEventBytes();

  int getActionValue();
  ActionType getAction();

  int getSourcePageNameValue();
  PageName getSourcePageName();

  int getCurrentPageNameValue();
  PageName getCurrentPageName();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
