/*
 * Read-only accessors shared by a message and its builder: share-type and user-status enums,
 * string fields with paired Bytes getters, two int statuses and a flag.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ContentAddInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Returns the raw enum number, which can be read even when it matches no ShareType constant;
   * getShareType maps that number to the enum.
   */
  int getShareTypeValue();
  ShareType getShareType();

  String getSubtype();
  ByteString
      getSubtypeBytes();

  String getSourceId();
  ByteString
      getSourceIdBytes();

  String getSourceType();
  ByteString
      getSourceTypeBytes();

  String getTargetType();
  ByteString
      getTargetTypeBytes();

  String getType();
  ByteString
      getTypeBytes();

  String getValueFrom();
  ByteString
      getValueFromBytes();

  String getValueTo();
  ByteString
      getValueToBytes();

  int getStatusFrom();

  int getStatusTo();

  String getCardSize();
  ByteString
      getCardSizeBytes();

  String getPresentingType();
  ByteString
      getPresentingTypeBytes();

  @java.lang.Deprecated    String getReadTrackInfo();
  @java.lang.Deprecated    ByteString
      getReadTrackInfoBytes();

  boolean getWithTopComment();

  /**
   * Same pairing as the share type: the raw number comes from this getter, and the mapped
   * UserStatus comes from the next.
   */
  int getUserStatusValue();
  UserStatus getUserStatus();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
