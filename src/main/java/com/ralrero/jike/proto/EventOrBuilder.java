/*
 * Read-only view of the top-level event, tying together the nested record types, a
 * string-to-string test map and a duration. Each nested record pairs a has-method with its getter.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface EventOrBuilder extends
    MessageLiteOrBuilder {

  String getExtraAbtestInfo();
  ByteString
      getExtraAbtestInfoBytes();

  double getEventDuration();

  /**
   * When a has-method returns false, the matching getter returns that type's default instance, not
   * null.
   */
  boolean hasPageInfo();
  PageInfo getPageInfo();

  boolean hasWebInfo();
  WebInfo getWebInfo();

  boolean hasContentInfo();
  ContentInfo getContentInfo();

  boolean hasContentAddInfo();
  ContentAddInfo getContentAddInfo();

  boolean hasPlayInfo();
  PlayInfo getPlayInfo();

  boolean hasEventInfo();
  EventInfo getEventInfo();

  /**
   * Map accessors: OrDefault returns the fallback when the key is absent, while OrThrow throws
   * IllegalArgumentException in that case.
   */
  int getAbtestInfoCount();
  boolean containsAbtestInfo(String key);
  /**
   * Use {@link #getAbtestInfoMap()} instead.
   */
  @java.lang.Deprecated
  Map<String, String> getAbtestInfo();
  Map<String, String> getAbtestInfoMap();
  String getAbtestInfoOrDefault(String key, String defaultValue);
  String getAbtestInfoOrThrow(String key);

  boolean hasCustomGlobalInfo();

  CustomGlobalInfo getCustomGlobalInfo();

  boolean hasAppAddInfo();
  AppAddInfo getAppAddInfo();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
