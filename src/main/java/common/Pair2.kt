package common

/**
 * The pair type the project names Pair2: Kotlin's Pair (callers pass `Pair(a, b)`).
 */
typealias Pair2<A, B> = Pair<A, B>
