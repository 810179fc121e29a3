package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

public interface ContentInfoOrBuilder extends
    t0 {

  /**
   * Raw int behind getContentType. ContentType.forNumber yields null for anything outside 0..24.
   */
  int getContentTypeValue();
  ContentType getContentType();

  /**
   * Each String getter in this interface has a Bytes twin that reads the same field.
   */
  String getContentId();
  i_2
      getContentIdBytes();

  String getContent();
  i_2
      getContentBytes();

  String getTitle();
  i_2
      getTitleBytes();

  String getSubtitle();
  i_2
      getSubtitleBytes();

  String getRef();
  i_2
      getRefBytes();

  String getRefId();
  i_2
      getRefIdBytes();

  String getRefType();
  i_2
      getRefTypeBytes();

  String getUrl();
  i_2
      getUrlBytes();

  String getMediaType();
  i_2
      getMediaTypeBytes();

  /**
   * viewDuration is an int. EventOrBuilder's eventDuration is a double.
   */
  int getViewDuration();

  boolean getSearchResultStatus();

  String getSearchQuery();
  i_2
      getSearchQueryBytes();

  String getSearchType();
  i_2
      getSearchTypeBytes();

  String getSearchSort();
  i_2
      getSearchSortBytes();

  String getSearchScope();
  i_2
      getSearchScopeBytes();

  int getSearchResult();

  int getSearchIndex();

  String getSearchSuggestion();
  i_2
      getSearchSuggestionBytes();

  /**
   * searchTime is held as a String, not a number, unlike searchResult and searchIndex.
   */
  String getSearchTime();
  i_2
      getSearchTimeBytes();

  String getSearchDescription();
  i_2
      getSearchDescriptionBytes();

  String getPresentingType();
  i_2
      getPresentingTypeBytes();

  String getReadTrackInfo();
  i_2
      getReadTrackInfoBytes();

  @Override
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
