/*
 * Turns a Boolean into a check or cross mark for status lines.
 */
package app.debug.sports

fun Boolean.toEmoji(): String = if (this) "✅" else "❌"
