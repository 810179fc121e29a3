/*
 * Immutable holder of two image flags, with data-class equality and copy.
 */
package app.errorview.config

data class ErrorStatusViewConfig(
    val imageAtBottom: Boolean = false,
    val showImage: Boolean = true,
)
