package com.ralrero.jike.proto

/**
 * Builder scope for [Event].
 */
class EventDsl private constructor(
  private val _builder: Event.Builder
) {
  /**
   * This is the sole factory. Every setter edits the caller's builder in place.
   */
  companion object {
    /**
     * Wraps an existing builder.
     */
    fun create(builder: Event.Builder): EventDsl = EventDsl(builder)
  }

  fun build(): Event = _builder.build()

  /**
   * JvmName keeps the JVM method names stable for Java callers.
   */
  @kotlin.jvm.JvmName("setContentInfo")
  fun setContentInfo(value: ContentInfo) {
    _builder.setContentInfo2(value)
  }

  @kotlin.jvm.JvmName("setEventInfo")
  fun setEventInfo(value: EventInfo) {
    _builder.setEventInfo2(value)
  }
}
