/*
 * Read-only accessors for a page reference made of a type and an id, each readable as a String or
 * as a raw UTF-8 ByteString.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PageInfoOrBuilder extends
    MessageLiteOrBuilder {

  String getRefType();
  ByteString
      getRefTypeBytes();

  String getRefId();
  ByteString
      getRefIdBytes();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
