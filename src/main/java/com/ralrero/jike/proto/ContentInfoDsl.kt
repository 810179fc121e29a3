/*
 * Wraps a ContentInfo builder so a ContentInfo can be filled inside a Kotlin lambda: contentInfo
 * creates a fresh builder, runs the block against the wrapper, then builds the message. Each
 * property setter writes one builder field, while each getter builds a complete message from the
 * current builder state and reads one field from it.
 */
package com.ralrero.jike.proto

/**
 * Builder scope for [ContentInfo].
 */
class ContentInfoDsl private constructor(
  private val _builder: ContentInfo.Builder
) {
  companion object {
    /**
     * Wraps an existing builder.
     */
    fun create(builder: ContentInfo.Builder): ContentInfoDsl = ContentInfoDsl(builder)
  }

  fun build(): ContentInfo = _builder.build()

  var url: kotlin.String
    @JvmName("getUrl")
    get() = _builder.url
    @JvmName("setUrl")
    set(value) {
      _builder.setContent(value)
    }

  var title: kotlin.String
    get() = _builder.build().contentId
    set(value) {
      _builder.setContentId(value)
    }

  var category: ContentType
    get() = _builder.build().contentType
    set(value) {
      _builder.setContentType(value)
    }

  var source: kotlin.String
    get() = _builder.build().refId
    set(value) {
      _builder.setRefId(value)
    }

  var owner: kotlin.String
    get() = _builder.build().refType
    set(value) {
      _builder.setRefType(value)
    }

  var coverUrl: kotlin.String
    get() = _builder.build().title
    set(value) {
      _builder.setTitle(value)
    }

  var summary: kotlin.String
    get() = _builder.build().url
    set(value) {
      _builder.setUrl(value)
    }
}

/**
 * Builds a [ContentInfo] through the DSL.
 */
inline fun contentInfo(block: ContentInfoDsl.() -> Unit): ContentInfo =
  ContentInfoDsl.create(ContentInfo.newBuilder()).apply(block).build()
