/*
 * Models the rows of a letter list: content and secondary rows wrap a Letter, and footer rows
 * carry only an index. Keys and letters for every row type come from RowKeys, while equality
 * compares the wrapped letter, or the index for footers.
 */
package app.chat.items

import com.weltatix.jike.library.data.server.meta.Letter

sealed interface LetterRow {
    val key: String
    val letterOrNull: Letter?

    object RowKeys {
        // A row with a letter is keyed by the letter id, otherwise by the fixed string footer, so
        // FooterRow(1) and FooterRow(2) share one key though they are not equal.
        fun keyOf(row: LetterRow): String {
            return row.letterOrNull?.id ?: "footer"
        }

        fun letterOf(row: LetterRow): Letter? {
            // The when covers the sealed interface exhaustively, so adding a row type fails to
            // compile until it is handled here.
            return when (row) {
                is ContentRow -> row.letter
                is SecondaryRow -> row.letter
                is FooterRow -> null
            }
        }
    }

    class ContentRow(val letter: Letter) : LetterRow {
        override val key: String
            get() = RowKeys.keyOf(this)
        override val letterOrNull: Letter?
            get() = RowKeys.letterOf(this)

        override fun toString(): String {
            return letter.content
        }

        /**
         * A ContentRow and a SecondaryRow holding the same letter have the same key but are never
         * equal, since the type check comes first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentRow) return false

            if (letter != other.letter) return false

            return true
        }

        override fun hashCode(): Int {
            return letter.hashCode()
        }
    }

    class SecondaryRow(
            val letter: Letter,
    ) : LetterRow {
        override val key: String
            get() = RowKeys.keyOf(this)
        override val letterOrNull: Letter?
            get() = RowKeys.letterOf(this)

        override fun toString(): String {
            return letter.content
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SecondaryRow) return false

            if (letter != other.letter) return false

            return true
        }

        override fun hashCode(): Int {
            return letter.hashCode()
        }
    }

    class FooterRow(
        val index: Int,
    ) : LetterRow {
        override val key: String
            get() = RowKeys.keyOf(this)
        override val letterOrNull: Letter?
            get() = RowKeys.letterOf(this)

        override fun toString(): String {
            return "footer"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FooterRow) return false
            return index == other.index
        }

        override fun hashCode(): Int {
            return index
        }
    }
}
