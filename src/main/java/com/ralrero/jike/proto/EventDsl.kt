/*
 * Wraps an Event builder so its two nested messages can be set by property assignment; each getter
 * builds the whole Event and reads back from that snapshot.
 */
package com.ralrero.jike.proto

/**
 * Builder scope for [Event].
 */
class EventDsl private constructor(
  private val _builder: Event.Builder
) {
  companion object {
    /**
     * Wraps an existing builder.
     */
    fun create(builder: Event.Builder): EventDsl = EventDsl(builder)
  }

  fun build(): Event = _builder.build()

  var contentInfo: ContentInfo
    get() = _builder.build().contentInfo
    set(value) {
      _builder.setContentInfo(value)
    }

  var eventInfo: EventInfo
    get() = _builder.build().eventInfo
    set(value) {
      _builder.setEventInfo(value)
    }
}
