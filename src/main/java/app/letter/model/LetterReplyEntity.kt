/*
 * Pairs the text of a letter reply with the thread it belongs to.
 */
package app.letter.model

data class LetterReplyEntity(val threadId: String, val content: String)
