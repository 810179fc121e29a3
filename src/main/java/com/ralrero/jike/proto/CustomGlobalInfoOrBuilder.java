/*
 * Read-only accessors for global context on a message or its builder: one nested city record plus
 * build, package, test and status strings, each with a Bytes form.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CustomGlobalInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Call this before relying on getIpCityInfo, which returns a default instance rather than null
   * when the field is unset.
   */
  boolean hasIpCityInfo();
  IPCityInfo getIpCityInfo();

  String getSsid();
  ByteString
      getSsidBytes();

  String getJalmeRexStatus();
  ByteString
      getJalmeRexStatusBytes();

  String getAbtestInfo();
  ByteString
      getAbtestInfoBytes();

  String getBuildCode();
  ByteString
      getBuildCodeBytes();

  String getPackageName();
  ByteString
      getPackageNameBytes();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
