package model

import app.feed2.Identifiable

/**
 * An entity known by its id and a type name (e.g. "LIVE" for a live room).
 */
interface TypedEntity : Identifiable {
    fun type(): String
}
