/*
 * Contract for an on/off text formatter with a maximum length.
 */
package app.media

interface TextFormatter {
    fun isEnabled(): Boolean
    fun getMaxLength(): Int
    fun format(text: String?, maxLength: Int, type: Int): String

}
