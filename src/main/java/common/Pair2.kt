package common

/**
 * A plain pair of two values.
 */
data class Pair2<out A, out B>(val first: A, val second: B)
