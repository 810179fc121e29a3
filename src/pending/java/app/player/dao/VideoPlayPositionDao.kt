package app.player.dao

import app.media5.ListChangeListener
import video.preview.VideoPlayPositionEntity

interface VideoPlayPositionDao : ListChangeListener<VideoPlayPositionEntity> {
    /**
     * Returns null when nothing is stored for that type and id.
     */
    fun findPosition(type: String, id: String): VideoPlayPositionEntity?
}
