package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

import java.util.Map;

public interface EventOrBuilder extends
    t0 {

  /**
   * extraAbtestInfo is a single String, separate from the abtestInfo map in this interface.
   */
  String getExtraAbtestInfo();
  i_2
      getExtraAbtestInfoBytes();

  double getEventDuration();

  /**
   * Each nested message has a has method. Check it before treating the getter's content as set.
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
   * abtestInfo is a String-to-String map. The deprecated getAbtestInfo has the same return type as
   * getAbtestInfoMap.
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
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
