/*
 * Looks up a stored TypedRef by type and id, and receives list changes.
 */
package app.player.dao

import app.media5.ListChangeListener
import video.preview.TypedRef

interface VideoPlayPositionDao : ListChangeListener<TypedRef> {
    fun findPosition(type: String, id: String): TypedRef?
}
