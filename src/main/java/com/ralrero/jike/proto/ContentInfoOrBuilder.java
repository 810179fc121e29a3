/*
 * Read-only accessors for a content record held by a message or its builder: a content-type enum,
 * identifying and descriptive strings, search details and view timing. Every string field has a
 * matching Bytes getter that gives the same text as a UTF-8 ByteString, for callers that need the
 * encoded form without decoding it.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ContentInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Raw enum number; getContentType converts it to a ContentType constant.
   */
  int getContentTypeValue();
  ContentType getContentType();

  String getContentId();
  ByteString
      getContentIdBytes();

  String getContent();
  ByteString
      getContentBytes();

  String getTitle();
  ByteString
      getTitleBytes();

  String getSubtitle();
  ByteString
      getSubtitleBytes();

  String getRef();
  ByteString
      getRefBytes();

  String getRefId();
  ByteString
      getRefIdBytes();

  String getRefType();
  ByteString
      getRefTypeBytes();

  String getUrl();
  ByteString
      getUrlBytes();

  String getMediaType();
  ByteString
      getMediaTypeBytes();

  int getViewDuration();

  boolean getSearchResultStatus();

  String getSearchQuery();
  ByteString
      getSearchQueryBytes();

  String getSearchType();
  ByteString
      getSearchTypeBytes();

  String getSearchSort();
  ByteString
      getSearchSortBytes();

  String getSearchScope();
  ByteString
      getSearchScopeBytes();

  /**
   * searchResult is an int, while searchResultStatus is a boolean, so the two are read separately.
   */
  int getSearchResult();

  int getSearchIndex();

  String getSearchSuggestion();
  ByteString
      getSearchSuggestionBytes();

  String getSearchTime();
  ByteString
      getSearchTimeBytes();

  String getSearchDescription();
  ByteString
      getSearchDescriptionBytes();

  String getPresentingType();
  ByteString
      getPresentingTypeBytes();

  String getReadTrackInfo();
  ByteString
      getReadTrackInfoBytes();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
