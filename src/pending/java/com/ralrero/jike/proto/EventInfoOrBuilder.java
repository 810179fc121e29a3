package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

public interface EventInfoOrBuilder extends
    t0 {

  /**
   * Deprecated. sourcePageName and currentPageName are the non-deprecated PageName fields.
   */
  @java.lang.Deprecated    int getPageNameValue();
  @java.lang.Deprecated    PageName getPageName();

  String getEvent();
  i_2
      getEventBytes();

  int getActionValue();
  ActionType getAction();

  int getSourcePageNameValue();
  PageName getSourcePageName();

  int getCurrentPageNameValue();
  PageName getCurrentPageName();

  @Override
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
