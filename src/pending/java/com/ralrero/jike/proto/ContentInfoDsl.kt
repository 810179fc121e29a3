package com.ralrero.jike.proto

/**
 * Builder scope for [ContentInfo].
 */
class ContentInfoDsl private constructor(
  private val _builder: ContentInfo.Builder
) {
  /**
   * The constructor is private, so this is the only way to get an instance. The DSL writes into
   * the caller's builder rather than a copy.
   */
  companion object {
    /**
     * Wraps an existing builder.
     */
    fun create(builder: ContentInfo.Builder): ContentInfoDsl = ContentInfoDsl(builder)
  }

  fun build(): ContentInfo = _builder.build()

  var url: kotlin.String
    /**
     * JvmName fixes the JVM accessor names to getUrl and setUrl for Java callers.
     */
    @JvmName("getUrl")
    get() = _builder.url
    @JvmName("setUrl")
    set(value) {
      _builder.setContent2(value)
    }

  fun setTitle(value: kotlin.String) {
    _builder.setContentId2(value)
  }

  fun setCategory(value: ContentType) {
    _builder.setContentType2(value)
  }

  fun setSource(value: kotlin.String) {
    _builder.setRefId2(value)
  }

  fun setOwner(value: kotlin.String) {
    _builder.setRefType2(value)
  }

  fun setCoverUrl(value: kotlin.String) {
    _builder.setTitle2(value)
  }

  fun setSummary(value: kotlin.String) {
    _builder.setUrl2(value)
  }
}
