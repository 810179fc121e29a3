package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

public interface PageInfoOrBuilder extends
    t0 {

  /**
   * Same getter names as refType and refId in ContentInfoOrBuilder.
   */
  String getRefType();
  i_2
      getRefTypeBytes();

  String getRefId();
  i_2
      getRefIdBytes();

  @Override
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
