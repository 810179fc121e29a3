/*
 * Wraps message threads and letter drafts as list items with a string key, the thread id or the
 * draft username, and takes equality and hash from the wrapped data.
 */
package app.chat.items

import app.letter.model.LetterDraftEntity
import com.weltatix.jike.library.data.server.meta.LetterThread

sealed interface ListItemKey {
    val key: String

    class ThreadItem(
            val data: LetterThread,
    ) : ListItemKey {
        /**
         * The key is read once at construction, so it keeps the id the thread had when this item
         * was built.
         */
        override val key: String = data.id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThreadItem) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Thread(data=$data)"
        }
    }

    class DraftItem(
            val data: LetterDraftEntity,
    ) : ListItemKey {
        /**
         * Two drafts with the same username share a key even when their data differs and they
         * compare unequal.
         */
        override val key: String = data.username

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DraftItem) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Draft(data=$data)"
        }
    }
}
