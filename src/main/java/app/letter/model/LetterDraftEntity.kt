/*
 * Holds a saved letter draft: its author, recipient, body, time and status.
 */
package app.letter.model

import app.util.Timestamp

data class LetterDraftEntity(val username: String, val recipient: LiteUser, val content: String, val time: Timestamp, val status: String) {
    companion object
}
