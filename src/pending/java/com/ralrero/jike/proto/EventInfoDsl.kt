package com.ralrero.jike.proto

/**
 * Builder scope for [EventInfo].
 */
class EventInfoDsl private constructor(
  private val _builder: EventInfo.Builder
) {
  /**
   * This is the sole factory. Setters write directly into the builder passed in here.
   */
  companion object {
    /**
     * Wraps an existing builder.
     */
    fun create(builder: EventInfo.Builder): EventInfoDsl = EventInfoDsl(builder)
  }

  fun build(): EventInfo = _builder.build()

  fun setTitle(value: kotlin.String) {
    _builder.setEvent2(value)
  }

  fun setPicture(value: ActionType) {
    _builder.setAction2(value)
  }
}
