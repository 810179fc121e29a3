/*
 * Editable story record that round-trips through JSON via the shared json service. The factories
 * build it from a finished picture or video file with fromDraft set to false; otherwise fromDraft
 * defaults to true.
 */
package app.story.publish

import app.services.ServiceLocator
import com.weltatix.jike.library.data.server.meta.Poi
import java.io.File

data class StorySnapshot(
        val source: String,
        val isVideo: Boolean,
        val tagStates: List<TagState> = emptyList(),
        val poi: Poi? = null,
        val isPrivate: Boolean = false,
        val emoji: String = "",
        val fromDraft: Boolean = true,
        val ref: String? = null,
        val mentionIds: List<String> = emptyList()) {
    fun toJson(): String {
        return ServiceLocator.json.toJson(this)
    }

    /**
     * Tags flagged as empty are dropped, so only real tag texts are returned.
     */
    fun getTagTexts(): List<String> = tagStates.filter { !it.isEmpty }.map { it.text }

    companion object Factory {
        fun fromPictureFile(file: File, ref: String? = null): StorySnapshot {
            // The file's absolute path becomes the source, so it must stay readable until the
            // story is sent.
            return StorySnapshot(file.absolutePath, false, ref = ref, fromDraft = false)
        }

        fun fromVideoFile(file: File, ref: String? = null): StorySnapshot {
            return StorySnapshot(file.absolutePath, true, ref = ref, fromDraft = false)
        }

        /**
         * The reverse of toJson; fields missing from the JSON depend on the json service, not on
         * the constructor defaults.
         */
        fun fromJson(data: String): StorySnapshot {
            return ServiceLocator.json.fromJson(data, StorySnapshot::class.java)
        }
    }
}
