/*
 * Holds the two mention trigger characters, @ and #.
 */
package app.highlight

object MentionTriggers {

    val triggers: List<Char> = listOf('@', '#')
}
