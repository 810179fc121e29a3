/*
 * CharSequence wrapper around a string whose length, characters, slices, equality and toString all
 * come from that string; the Sensors client uses it to hold the Base64 event payload.
 */
package app.analytics2

class EncodedPayload(
  private val text: String,
) : CharSequence {
  override val length: Int
    get() = textLength()

  override fun get(index: Int): Char = charAtPosition(index)

  override fun subSequence(
    startIndex: Int,
    endIndex: Int,
  ): CharSequence = text.subSequence(startIndex, endIndex)

  override fun equals(other: Any?): Boolean = other is EncodedPayload && other.text == text

  override fun hashCode(): Int = text.hashCode()

  override fun toString(): String = text

  fun charAtPosition(index: Int): Char = text[index]

  fun textLength(): Int = text.length
}
