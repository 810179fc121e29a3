package com.ralrero.jike.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code ContentInfo}
 */
public final class ContentInfo extends
        GeneratedMessageLite<ContentInfo, ContentInfo.Builder> implements
        MessageLiteOrBuilder {
    private ContentInfo() {
        content_ = "";
        contentId_ = "";
        presentingType_ = "";
        ref_ = "";
        refId_ = "";
        refType_ = "";
        searchDescription_ = "";
        searchQuery_ = "";
        searchSuggestion_ = "";
        searchType_ = "";
        subtitle_ = "";
        title_ = "";
        url_ = "";
        readTrackInfo_ = "";
        mediaType_ = "";
        searchTime_ = "";
        searchScope_ = "";
        searchSort_ = "";
    }

    public static final int CONTENT_FIELD_NUMBER = 1;
    private String content_;

    /**
     * <code>string content = 1;</code>
     */
    public String getContent() {
        return content_;
    }

    /**
     * <code>string content = 1;</code>
     */
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    /**
     * <code>string content = 1;</code>
     */
    private void setContent(
            String value) {
        value.getClass();

        content_ = value;
    }

    /**
     * <code>string content = 1;</code>
     */
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }

    /**
     * <code>string content = 1;</code>
     */
    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        content_ = value.toStringUtf8();
    }

    public static final int CONTENT_ID_FIELD_NUMBER = 2;
    private String contentId_;

    /**
     * <code>string content_id = 2;</code>
     */
    public String getContentId() {
        return contentId_;
    }

    /**
     * <code>string content_id = 2;</code>
     */
    public ByteString getContentIdBytes() {
        return ByteString.copyFromUtf8(contentId_);
    }

    /**
     * <code>string content_id = 2;</code>
     */
    private void setContentId(
            String value) {
        value.getClass();

        contentId_ = value;
    }

    /**
     * <code>string content_id = 2;</code>
     */
    private void clearContentId() {

        contentId_ = getDefaultInstance().getContentId();
    }

    /**
     * <code>string content_id = 2;</code>
     */
    private void setContentIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        contentId_ = value.toStringUtf8();
    }

    public static final int CONTENT_TYPE_FIELD_NUMBER = 3;
    private int contentType_;

    /**
     * <code>.ContentType content_type = 3;</code>
     */
    public int getContentTypeValue() {
        return contentType_;
    }

    /**
     * <code>.ContentType content_type = 3;</code>
     */
    public ContentType getContentType() {
        ContentType result = ContentType.forNumber(contentType_);
        return result == null ? ContentType.UNRECOGNIZED : result;
    }

    /**
     * <code>.ContentType content_type = 3;</code>
     */
    private void setContentTypeValue(int value) {
        contentType_ = value;
    }

    /**
     * <code>.ContentType content_type = 3;</code>
     */
    private void setContentType(ContentType value) {
        contentType_ = value.getNumber();

    }

    /**
     * <code>.ContentType content_type = 3;</code>
     */
    private void clearContentType() {

        contentType_ = 0;
    }

    public static final int PRESENTING_TYPE_FIELD_NUMBER = 4;
    private String presentingType_;

    /**
     * <code>string presenting_type = 4;</code>
     */
    public String getPresentingType() {
        return presentingType_;
    }

    /**
     * <code>string presenting_type = 4;</code>
     */
    public ByteString getPresentingTypeBytes() {
        return ByteString.copyFromUtf8(presentingType_);
    }

    /**
     * <code>string presenting_type = 4;</code>
     */
    private void setPresentingType(
            String value) {
        value.getClass();

        presentingType_ = value;
    }

    /**
     * <code>string presenting_type = 4;</code>
     */
    private void clearPresentingType() {

        presentingType_ = getDefaultInstance().getPresentingType();
    }

    /**
     * <code>string presenting_type = 4;</code>
     */
    private void setPresentingTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        presentingType_ = value.toStringUtf8();
    }

    public static final int REF_FIELD_NUMBER = 5;
    private String ref_;

    /**
     * <code>string ref = 5;</code>
     */
    public String getRef() {
        return ref_;
    }

    /**
     * <code>string ref = 5;</code>
     */
    public ByteString getRefBytes() {
        return ByteString.copyFromUtf8(ref_);
    }

    /**
     * <code>string ref = 5;</code>
     */
    private void setRef(
            String value) {
        value.getClass();

        ref_ = value;
    }

    /**
     * <code>string ref = 5;</code>
     */
    private void clearRef() {

        ref_ = getDefaultInstance().getRef();
    }

    /**
     * <code>string ref = 5;</code>
     */
    private void setRefBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        ref_ = value.toStringUtf8();
    }

    public static final int REF_ID_FIELD_NUMBER = 6;
    private String refId_;

    /**
     * <code>string ref_id = 6;</code>
     */
    public String getRefId() {
        return refId_;
    }

    /**
     * <code>string ref_id = 6;</code>
     */
    public ByteString getRefIdBytes() {
        return ByteString.copyFromUtf8(refId_);
    }

    /**
     * <code>string ref_id = 6;</code>
     */
    private void setRefId(
            String value) {
        value.getClass();

        refId_ = value;
    }

    /**
     * <code>string ref_id = 6;</code>
     */
    private void clearRefId() {

        refId_ = getDefaultInstance().getRefId();
    }

    /**
     * <code>string ref_id = 6;</code>
     */
    private void setRefIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        refId_ = value.toStringUtf8();
    }

    public static final int REF_TYPE_FIELD_NUMBER = 7;
    private String refType_;

    /**
     * <code>string ref_type = 7;</code>
     */
    public String getRefType() {
        return refType_;
    }

    /**
     * <code>string ref_type = 7;</code>
     */
    public ByteString getRefTypeBytes() {
        return ByteString.copyFromUtf8(refType_);
    }

    /**
     * <code>string ref_type = 7;</code>
     */
    private void setRefType(
            String value) {
        value.getClass();

        refType_ = value;
    }

    /**
     * <code>string ref_type = 7;</code>
     */
    private void clearRefType() {

        refType_ = getDefaultInstance().getRefType();
    }

    /**
     * <code>string ref_type = 7;</code>
     */
    private void setRefTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        refType_ = value.toStringUtf8();
    }

    public static final int SEARCH_DESCRIPTION_FIELD_NUMBER = 8;
    private String searchDescription_;

    /**
     * <code>string search_description = 8;</code>
     */
    public String getSearchDescription() {
        return searchDescription_;
    }

    /**
     * <code>string search_description = 8;</code>
     */
    public ByteString getSearchDescriptionBytes() {
        return ByteString.copyFromUtf8(searchDescription_);
    }

    /**
     * <code>string search_description = 8;</code>
     */
    private void setSearchDescription(
            String value) {
        value.getClass();

        searchDescription_ = value;
    }

    /**
     * <code>string search_description = 8;</code>
     */
    private void clearSearchDescription() {

        searchDescription_ = getDefaultInstance().getSearchDescription();
    }

    /**
     * <code>string search_description = 8;</code>
     */
    private void setSearchDescriptionBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        searchDescription_ = value.toStringUtf8();
    }

    public static final int SEARCH_QUERY_FIELD_NUMBER = 9;
    private String searchQuery_;

    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>string search_query = 9;</code>
     */
    public String getSearchQuery() {
        return searchQuery_;
    }

    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>string search_query = 9;</code>
     */
    public ByteString getSearchQueryBytes() {
        return ByteString.copyFromUtf8(searchQuery_);
    }

    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>string search_query = 9;</code>
     */
    private void setSearchQuery(
            String value) {
        value.getClass();

        searchQuery_ = value;
    }

    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>string search_query = 9;</code>
     */
    private void clearSearchQuery() {

        searchQuery_ = getDefaultInstance().getSearchQuery();
    }

    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>string search_query = 9;</code>
     */
    private void setSearchQueryBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        searchQuery_ = value.toStringUtf8();
    }

    public static final int SEARCH_SUGGESTION_FIELD_NUMBER = 10;
    private String searchSuggestion_;

    /**
     * <pre>
     * 推荐搜索词
     * </pre>
     *
     * <code>string search_suggestion = 10;</code>
     */
    public String getSearchSuggestion() {
        return searchSuggestion_;
    }

    /**
     * <pre>
     * 推荐搜索词
     * </pre>
     *
     * <code>string search_suggestion = 10;</code>
     */
    public ByteString getSearchSuggestionBytes() {
        return ByteString.copyFromUtf8(searchSuggestion_);
    }

    /**
     * <pre>
     * 推荐搜索词
     * </pre>
     *
     * <code>string search_suggestion = 10;</code>
     */
    private void setSearchSuggestion(
            String value) {
        value.getClass();

        searchSuggestion_ = value;
    }

    /**
     * <pre>
     * 推荐搜索词
     * </pre>
     *
     * <code>string search_suggestion = 10;</code>
     */
    private void clearSearchSuggestion() {

        searchSuggestion_ = getDefaultInstance().getSearchSuggestion();
    }

    /**
     * <pre>
     * 推荐搜索词
     * </pre>
     *
     * <code>string search_suggestion = 10;</code>
     */
    private void setSearchSuggestionBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        searchSuggestion_ = value.toStringUtf8();
    }

    public static final int SEARCH_TYPE_FIELD_NUMBER = 11;
    private String searchType_;

    /**
     * 搜索的类型
     *
     * <code>string search_type = 11;</code>
     */
    public String getSearchType() {
        return searchType_;
    }

    /**
     * 搜索的类型
     *
     * <code>string search_type = 11;</code>
     */
    public ByteString getSearchTypeBytes() {
        return ByteString.copyFromUtf8(searchType_);
    }

    /**
     * 搜索的类型
     *
     * <code>string search_type = 11;</code>
     */
    private void setSearchType(
            String value) {
        value.getClass();

        searchType_ = value;
    }

    /**
     * 搜索的类型
     *
     * <code>string search_type = 11;</code>
     */
    private void clearSearchType() {

        searchType_ = getDefaultInstance().getSearchType();
    }

    /**
     * 搜索的类型
     *
     * <code>string search_type = 11;</code>
     */
    private void setSearchTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        searchType_ = value.toStringUtf8();
    }

    public static final int SUBTITLE_FIELD_NUMBER = 12;
    private String subtitle_;

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string subtitle = 12;</code>
     */
    public String getSubtitle() {
        return subtitle_;
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string subtitle = 12;</code>
     */
    public ByteString getSubtitleBytes() {
        return ByteString.copyFromUtf8(subtitle_);
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string subtitle = 12;</code>
     */
    private void setSubtitle(
            String value) {
        value.getClass();

        subtitle_ = value;
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string subtitle = 12;</code>
     */
    private void clearSubtitle() {

        subtitle_ = getDefaultInstance().getSubtitle();
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string subtitle = 12;</code>
     */
    private void setSubtitleBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        subtitle_ = value.toStringUtf8();
    }

    public static final int TITLE_FIELD_NUMBER = 13;
    private String title_;

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 13;</code>
     */
    public String getTitle() {
        return title_;
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 13;</code>
     */
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 13;</code>
     */
    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 13;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 13;</code>
     */
    private void setTitleBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        title_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 14;
    private String url_;

    /**
     * <pre>
     * URL
     * </pre>
     *
     * <code>string url = 14;</code>
     */
    public String getUrl() {
        return url_;
    }

    /**
     * <pre>
     * URL
     * </pre>
     *
     * <code>string url = 14;</code>
     */
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    /**
     * <pre>
     * URL
     * </pre>
     *
     * <code>string url = 14;</code>
     */
    private void setUrl(
            String value) {
        value.getClass();

        url_ = value;
    }

    /**
     * <pre>
     * URL
     * </pre>
     *
     * <code>string url = 14;</code>
     */
    private void clearUrl() {

        url_ = getDefaultInstance().getUrl();
    }

    /**
     * <pre>
     * URL
     * </pre>
     *
     * <code>string url = 14;</code>
     */
    private void setUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        url_ = value.toStringUtf8();
    }

    public static final int VIEW_DURATION_FIELD_NUMBER = 15;
    private int viewDuration_;

    /**
     * <pre>
     * 视图持续时间
     * </pre>
     *
     * <code>int32 view_duration = 15;</code>
     */
    public int getViewDuration() {
        return viewDuration_;
    }

    /**
     * <pre>
     * 视图持续时间
     * </pre>
     *
     * <code>int32 view_duration = 15;</code>
     */
    private void setViewDuration(int value) {

        viewDuration_ = value;
    }

    /**
     * <pre>
     * 视图持续时间
     * </pre>
     *
     * <code>int32 view_duration = 15;</code>
     */
    private void clearViewDuration() {

        viewDuration_ = 0;
    }

    public static final int SEARCH_RESULT_FIELD_NUMBER = 16;
    private int searchResult_;

    /**
     * <code>int32 search_result = 16;</code>
     */
    public int getSearchResult() {
        return searchResult_;
    }

    /**
     * <code>int32 search_result = 16;</code>
     */
    private void setSearchResult(int value) {

        searchResult_ = value;
    }

    /**
     * <code>int32 search_result = 16;</code>
     */
    private void clearSearchResult() {

        searchResult_ = 0;
    }

    public static final int READ_TRACK_INFO_FIELD_NUMBER = 17;
    private String readTrackInfo_;

    /**
     * <code>string read_track_info = 17;</code>
     */
    public String getReadTrackInfo() {
        return readTrackInfo_;
    }

    /**
     * <code>string read_track_info = 17;</code>
     */
    public ByteString getReadTrackInfoBytes() {
        return ByteString.copyFromUtf8(readTrackInfo_);
    }

    /**
     * <code>string read_track_info = 17;</code>
     */
    private void setReadTrackInfo(
            String value) {
        value.getClass();

        readTrackInfo_ = value;
    }

    /**
     * <code>string read_track_info = 17;</code>
     */
    private void clearReadTrackInfo() {

        readTrackInfo_ = getDefaultInstance().getReadTrackInfo();
    }

    /**
     * <code>string read_track_info = 17;</code>
     */
    private void setReadTrackInfoBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        readTrackInfo_ = value.toStringUtf8();
    }

    public static final int MEDIA_TYPE_FIELD_NUMBER = 18;
    private String mediaType_;

    /**
     * <code>string media_type = 18;</code>
     */
    public String getMediaType() {
        return mediaType_;
    }

    /**
     * <code>string media_type = 18;</code>
     */
    public ByteString getMediaTypeBytes() {
        return ByteString.copyFromUtf8(mediaType_);
    }

    /**
     * <code>string media_type = 18;</code>
     */
    private void setMediaType(
            String value) {
        value.getClass();

        mediaType_ = value;
    }

    /**
     * <code>string media_type = 18;</code>
     */
    private void clearMediaType() {

        mediaType_ = getDefaultInstance().getMediaType();
    }

    /**
     * <code>string media_type = 18;</code>
     */
    private void setMediaTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        mediaType_ = value.toStringUtf8();
    }

    public static final int SEARCH_INDEX_FIELD_NUMBER = 19;
    private int searchIndex_;

    /**
     * <code>int32 search_index = 19;</code>
     */
    public int getSearchIndex() {
        return searchIndex_;
    }

    /**
     * <code>int32 search_index = 19;</code>
     */
    private void setSearchIndex(int value) {

        searchIndex_ = value;
    }

    /**
     * <code>int32 search_index = 19;</code>
     */
    private void clearSearchIndex() {

        searchIndex_ = 0;
    }

    public static final int SEARCH_RESULT_STATUS_FIELD_NUMBER = 20;
    private boolean searchResultStatus_;

    /**
     * <code>bool search_result_status = 20;</code>
     */
    public boolean getSearchResultStatus() {
        return searchResultStatus_;
    }

    /**
     * <code>bool search_result_status = 20;</code>
     */
    private void setSearchResultStatus(boolean value) {

        searchResultStatus_ = value;
    }

    /**
     * <code>bool search_result_status = 20;</code>
     */
    private void clearSearchResultStatus() {

        searchResultStatus_ = false;
    }

    public static final int SEARCH_TIME_FIELD_NUMBER = 21;
    private String searchTime_;

    /**
     * <code>string search_time = 21;</code>
     */
    public String getSearchTime() {
        return searchTime_;
    }

    /**
     * <code>string search_time = 21;</code>
     */
    public ByteString getSearchTimeBytes() {
        return ByteString.copyFromUtf8(searchTime_);
    }

    /**
     * <code>string search_time = 21;</code>
     */
    private void setSearchTime(
            String value) {
        value.getClass();

        searchTime_ = value;
    }

    /**
     * <code>string search_time = 21;</code>
     */
    private void clearSearchTime() {

        searchTime_ = getDefaultInstance().getSearchTime();
    }

    /**
     * <code>string search_time = 21;</code>
     */
    private void setSearchTimeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        searchTime_ = value.toStringUtf8();
    }

    public static final int SEARCH_SCOPE_FIELD_NUMBER = 22;
    private String searchScope_;

    /**
     * <pre>
     * 搜索范围
     * </pre>
     *
     * <code>string search_scope = 22;</code>
     */
    public String getSearchScope() {
        return searchScope_;
    }

    /**
     * <pre>
     * 搜索范围
     * </pre>
     *
     * <code>string search_scope = 22;</code>
     */
    public ByteString getSearchScopeBytes() {
        return ByteString.copyFromUtf8(searchScope_);
    }

    /**
     * <pre>
     * 搜索范围
     * </pre>
     *
     * <code>string search_scope = 22;</code>
     */
    private void setSearchScope(
            String value) {
        value.getClass();

        searchScope_ = value;
    }

    /**
     * <pre>
     * 搜索范围
     * </pre>
     *
     * <code>string search_scope = 22;</code>
     */
    private void clearSearchScope() {

        searchScope_ = getDefaultInstance().getSearchScope();
    }

    /**
     * <pre>
     * 搜索范围
     * </pre>
     *
     * <code>string search_scope = 22;</code>
     */
    private void setSearchScopeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        searchScope_ = value.toStringUtf8();
    }

    public static final int SEARCH_SORT_FIELD_NUMBER = 23;
    private String searchSort_;

    /**
     * <pre>
     * 搜索排序
     * </pre>
     *
     * <code>string search_sort = 23;</code>
     */
    public String getSearchSort() {
        return searchSort_;
    }

    /**
     * <pre>
     * 搜索排序
     * </pre>
     *
     * <code>string search_sort = 23;</code>
     */
    public ByteString getSearchSortBytes() {
        return ByteString.copyFromUtf8(searchSort_);
    }

    /**
     * <pre>
     * 搜索排序
     * </pre>
     *
     * <code>string search_sort = 23;</code>
     */
    private void setSearchSort(
            String value) {
        value.getClass();

        searchSort_ = value;
    }

    /**
     * <pre>
     * 搜索排序
     * </pre>
     *
     * <code>string search_sort = 23;</code>
     */
    private void clearSearchSort() {

        searchSort_ = getDefaultInstance().getSearchSort();
    }

    /**
     * <pre>
     * 搜索排序
     * </pre>
     *
     * <code>string search_sort = 23;</code>
     */
    private void setSearchSortBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        searchSort_ = value.toStringUtf8();
    }

    public static ContentInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContentInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContentInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContentInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentInfo parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ContentInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContentInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ContentInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContentInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ContentInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ContentInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ContentInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ContentInfo, Builder> implements
            MessageLiteOrBuilder {
        // Construct using ContentInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string url = 14;</code>
         */
        public String getUrl() {
            return instance.getUrl();
        }

        /**
         * <code>string content = 1;</code>
         */
        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public String getContent() {
            return instance.getContent();
        }

        /**
         * <code>string content_id = 2;</code>
         */
        public Builder setContentId(
                String value) {
            copyOnWrite();
            instance.setContentId(value);
            return this;
        }

        public String getContentId() {
            return instance.getContentId();
        }

        /**
         * <code>.ContentType content_type = 3;</code>
         */
        public Builder setContentType(ContentType value) {
            copyOnWrite();
            instance.setContentType(value);
            return this;
        }

        public ContentType getContentType() {
            return instance.getContentType();
        }

        /**
         * <code>string presenting_type = 4;</code>
         */
        public Builder setPresentingType(
                String value) {
            copyOnWrite();
            instance.setPresentingType(value);
            return this;
        }

        public String getPresentingType() {
            return instance.getPresentingType();
        }

        /**
         * <code>string ref_id = 6;</code>
         */
        public Builder setRefId(
                String value) {
            copyOnWrite();
            instance.setRefId(value);
            return this;
        }

        public String getRefId() {
            return instance.getRefId();
        }

        /**
         * <code>string ref_type = 7;</code>
         */
        public Builder setRefType(
                String value) {
            copyOnWrite();
            instance.setRefType(value);
            return this;
        }

        public String getRefType() {
            return instance.getRefType();
        }

        /**
         * <code>string search_description = 8;</code>
         */
        public Builder setSearchDescription(
                String value) {
            copyOnWrite();
            instance.setSearchDescription(value);
            return this;
        }

        public String getSearchDescription() {
            return instance.getSearchDescription();
        }

        /**
         * <pre>
         * 搜索
         * </pre>
         *
         * <code>string search_query = 9;</code>
         */
        public Builder setSearchQuery(
                String value) {
            copyOnWrite();
            instance.setSearchQuery(value);
            return this;
        }

        public String getSearchQuery() {
            return instance.getSearchQuery();
        }

        /**
         * <pre>
         * 推荐搜索词
         * </pre>
         *
         * <code>string search_suggestion = 10;</code>
         */
        public Builder setSearchSuggestion(
                String value) {
            copyOnWrite();
            instance.setSearchSuggestion(value);
            return this;
        }

        public String getSearchSuggestion() {
            return instance.getSearchSuggestion();
        }

        /**
         * 搜索的类型
         *
         * <code>string search_type = 11;</code>
         */
        public Builder setSearchType(
                String value) {
            copyOnWrite();
            instance.setSearchType(value);
            return this;
        }

        public String getSearchType() {
            return instance.getSearchType();
        }

        /**
         * <pre>
         * 副标题
         * </pre>
         *
         * <code>string subtitle = 12;</code>
         */
        public Builder setSubtitle(
                String value) {
            copyOnWrite();
            instance.setSubtitle(value);
            return this;
        }

        public String getSubtitle() {
            return instance.getSubtitle();
        }

        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 13;</code>
         */
        public Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public String getTitle() {
            return instance.getTitle();
        }

        /**
         * <pre>
         * URL
         * </pre>
         *
         * <code>string url = 14;</code>
         */
        public Builder setUrl(
                String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        /**
         * <pre>
         * 视图持续时间
         * </pre>
         *
         * <code>int32 view_duration = 15;</code>
         */
        public Builder setViewDuration(int value) {
            copyOnWrite();
            instance.setViewDuration(value);
            return this;
        }

        public int getViewDuration() {
            return instance.getViewDuration();
        }

        /**
         * <code>string read_track_info = 17;</code>
         */
        public Builder setReadTrackInfo(
                String value) {
            copyOnWrite();
            instance.setReadTrackInfo(value);
            return this;
        }

        public String getReadTrackInfo() {
            return instance.getReadTrackInfo();
        }

        /**
         * <code>string media_type = 18;</code>
         */
        public Builder setMediaType(
                String value) {
            copyOnWrite();
            instance.setMediaType(value);
            return this;
        }

        public String getMediaType() {
            return instance.getMediaType();
        }

        /**
         * <code>int32 search_index = 19;</code>
         */
        public Builder setSearchIndex(int value) {
            copyOnWrite();
            instance.setSearchIndex(value);
            return this;
        }

        public int getSearchIndex() {
            return instance.getSearchIndex();
        }

        /**
         * <code>bool search_result_status = 20;</code>
         */
        public Builder setSearchResultStatus(boolean value) {
            copyOnWrite();
            instance.setSearchResultStatus(value);
            return this;
        }

        public boolean getSearchResultStatus() {
            return instance.getSearchResultStatus();
        }

        /**
         * <code>string search_time = 21;</code>
         */
        public Builder setSearchTime(
                String value) {
            copyOnWrite();
            instance.setSearchTime(value);
            return this;
        }

        public String getSearchTime() {
            return instance.getSearchTime();
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContentInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // field names in schema order, paired with the encoded layout below
                Object[] objects = new Object[] {
                        "content_",
                        "contentId_",
                        "contentType_",
                        "presentingType_",
                        "ref_",
                        "refId_",
                        "refType_",
                        "searchDescription_",
                        "searchQuery_",
                        "searchSuggestion_",
                        "searchType_",
                        "subtitle_",
                        "title_",
                        "url_",
                        "viewDuration_",
                        "searchResult_",
                        "readTrackInfo_",
                        "mediaType_",
                        "searchIndex_",
                        "searchResultStatus_",
                        "searchTime_",
                        "searchScope_",
                        "searchSort_",
                };
                String info =
                        "\0\u0017\0\0\u0001\u0017\u0017\0\0\0\u0001\u0208\u0002\u0208\u0003\f\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0004\u0010\u0004\u0011\u0208\u0012\u0208\u0013\u0004\u0014\u0007\u0015\u0208\u0016\u0208\u0017\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ContentInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ContentInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ContentInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ContentInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ContentInfo();
        GeneratedMessageLite.registerDefaultInstance(
                ContentInfo.class, DEFAULT_INSTANCE);
    }

    public static ContentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ContentInfo> PARSER;

    public static Parser<ContentInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
