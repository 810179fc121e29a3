/*
 * Gives a per-position progress callback that takes a float, plus the current position.
 */
package app.media2

interface ProgressSource {
    fun progressAt(position: Int): (Float) -> Unit

    fun getCurrentPosition(): Int
}
