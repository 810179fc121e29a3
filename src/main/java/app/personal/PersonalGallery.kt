/*
 * Holds one row of a user's gallery pictures plus its paging cursors, with equality that ignores
 * the cursors and the transient fields.
 */
package app.personal

import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture
import java.util.Objects

class PersonalGallery : TrackableItem() {
    val pictures = mutableListOf<PersonalGalleryPicture>()
    var lastCursor: String = ""
    var nextCursor: String = ""
    var userId: String = ""
    @Transient var position: Int = -1

    /**
     * Not serialized: the index of the picture last clicked in this row, -1 until one is.
     */
    @Transient var tipClickIndex: Int = -1

    override fun equals(other: Any?): Boolean {
        if (other !is PersonalGallery) {
            return false
        }
        if (other.userId != userId) {
            return false
        }
        if (other.pictures.size != pictures.size) {
            return false
        }
        // Sizes already match, so checking each of other's pictures by index covers both lists in
        // order; the same pictures reordered are unequal.
        for ((i, picture) in other.pictures.withIndex()) {
            if (pictures.getOrNull(i) != picture) return false
        }
        return true
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode() = Objects.hash(pictures, userId)
}
