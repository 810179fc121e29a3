/*
 * Wraps an EventInfo builder for lambda-style construction: eventInfo starts an empty builder,
 * applies the block and builds. Setters write straight to the builder, while getters build a full
 * EventInfo each time and read from it.
 */
package com.ralrero.jike.proto

/**
 * Builder scope for [EventInfo].
 */
class EventInfoDsl private constructor(
  private val _builder: EventInfo.Builder
) {
  companion object {
    /**
     * Wraps an existing builder.
     */
    fun create(builder: EventInfo.Builder): EventInfoDsl = EventInfoDsl(builder)
  }

  fun build(): EventInfo = _builder.build()

  var title: kotlin.String
    get() = _builder.build().event
    set(value) {
      _builder.setEvent(value)
    }

  var picture: ActionType
    get() = _builder.build().action
    set(value) {
      _builder.setAction(value)
    }
}

/**
 * Builds an [EventInfo] through the DSL.
 */
inline fun eventInfo(block: EventInfoDsl.() -> Unit): EventInfo =
  EventInfoDsl.create(EventInfo.newBuilder()).apply(block).build()
