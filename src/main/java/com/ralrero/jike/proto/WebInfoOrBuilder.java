package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of the app, share and page fields. It has no has-methods, so each string getter
 * has its own Bytes form for the raw value.
 */
public interface WebInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The app.
   */
  String getApp();
  /**
   * @return The bytes for app.
   */
  ByteString
      getAppBytes();

  /**
   * @return The selection.
   */
  String getSelection();
  /**
   * @return The bytes for selection.
   */
  ByteString
      getSelectionBytes();

  /**
   * @return The selectionType.
   */
  String getSelectionType();
  /**
   * @return The bytes for selectionType.
   */
  ByteString
      getSelectionTypeBytes();

  /**
   * @return The label.
   */
  String getLabel();
  /**
   * @return The bytes for label.
   */
  ByteString
      getLabelBytes();

  /**
   * @return The action.
   */
  String getAction();
  /**
   * @return The bytes for action.
   */
  ByteString
      getActionBytes();

  /**
   * @return The content.
   */
  String getContent();
  /**
   * @return The bytes for content.
   */
  ByteString
      getContentBytes();

  /**
   * @return The pageName.
   */
  String getPageName();
  /**
   * @return The bytes for pageName.
   */
  ByteString
      getPageNameBytes();

  /**
   * @return The index.
   */
  int getIndex();

  /**
   * @return The shareType.
   */
  String getShareType();
  /**
   * @return The bytes for shareType.
   */
  ByteString
      getShareTypeBytes();

  /**
   * @return The shareDistinctId.
   */
  String getShareDistinctId();
  /**
   * @return The bytes for shareDistinctId.
   */
  ByteString
      getShareDistinctIdBytes();

  /**
   * @return The shareApp.
   */
  String getShareApp();
  /**
   * @return The bytes for shareApp.
   */
  ByteString
      getShareAppBytes();

  /**
   * @return The shareDepth.
   */
  int getShareDepth();

  /**
   * @return The jumpTo.
   */
  String getJumpTo();
  /**
   * @return The bytes for jumpTo.
   */
  ByteString
      getJumpToBytes();

  /**
   * @return The platform.
   */
  String getPlatform();
  /**
   * @return The bytes for platform.
   */
  ByteString
      getPlatformBytes();

  /**
   * @return The url.
   */
  String getUrl();
  /**
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * @return The campaign.
   */
  String getCampaign();
  /**
   * @return The bytes for campaign.
   */
  ByteString
      getCampaignBytes();

  /**
   * @return The contentId.
   */
  String getContentId();
  /**
   * @return The bytes for contentId.
   */
  ByteString
      getContentIdBytes();

  /**
   * Redeclared from MessageLiteOrBuilder with the same MessageLite return type.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * With only string and int fields and no required ones visible here, this is the standard
   * protobuf check that required fields are set.
   */
  @Override
  boolean isInitialized();
}
