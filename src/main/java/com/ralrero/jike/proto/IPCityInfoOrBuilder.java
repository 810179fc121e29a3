/*
 * Read-only accessors for a location record with country, region, city and district names, each
 * available as a String or as its UTF-8 ByteString.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface IPCityInfoOrBuilder extends
    MessageLiteOrBuilder {

  String getCountryName();
  ByteString
      getCountryNameBytes();

  String getRegionName();
  ByteString
      getRegionNameBytes();

  String getCityName();
  ByteString
      getCityNameBytes();

  String getDistrictName();
  ByteString
      getDistrictNameBytes();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
