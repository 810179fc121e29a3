package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

public interface ContentAddInfoOrBuilder extends
    t0 {

  /**
   * Raw int behind getShareType, readable whatever ShareType constant it maps to.
   */
  int getShareTypeValue();
  ShareType getShareType();

  String getSubtype();
  i_2
      getSubtypeBytes();

  String getSourceId();
  i_2
      getSourceIdBytes();

  String getSourceType();
  i_2
      getSourceTypeBytes();

  String getTargetType();
  i_2
      getTargetTypeBytes();

  String getType();
  i_2
      getTypeBytes();

  String getValueFrom();
  i_2
      getValueFromBytes();

  String getValueTo();
  i_2
      getValueToBytes();

  /**
   * The from and to statuses are plain ints with no enum mapping, so any number passes through.
   */
  int getStatusFrom();

  int getStatusTo();

  String getCardSize();
  i_2
      getCardSizeBytes();

  String getPresentingType();
  i_2
      getPresentingTypeBytes();

  @java.lang.Deprecated    String getReadTrackInfo();
  @java.lang.Deprecated    i_2
      getReadTrackInfoBytes();

  boolean getWithTopComment();

  /**
   * Raw int behind getUserStatus, following the same pattern as shareType.
   */
  int getUserStatusValue();
  UserStatus getUserStatus();

  @Override
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
