package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

public interface AppAddInfoOrBuilder extends
    t0 {

  String getType();
  i_2
      getTypeBytes();

  boolean getIsLive();

  String getReadEventId();
  i_2
      getReadEventIdBytes();

  String getReadEventType();
  i_2
      getReadEventTypeBytes();

  boolean getHasUnreadStories();

  boolean getHasPublicStories();

  /**
   * Deprecated here; ContentAddInfoOrBuilder has its own non-deprecated getWithTopComment.
   */
  @java.lang.Deprecated    boolean getWithTopComment();

  @Override
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
