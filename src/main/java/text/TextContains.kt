package text

/**
 * True when this text occurs in [other].
 */
fun String.isInside(other: String): Boolean = other.contains(this)
