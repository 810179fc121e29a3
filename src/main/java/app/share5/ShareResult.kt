/*
 * Outcome of offering share options: dismissed, failed with an error, or selected.
 */
package app.share5

sealed interface ShareResult {
    object Dismissed : ShareResult
    class Failure(private val e: Throwable) : ShareResult
    class Selected(val option: ShareOption) : ShareResult
}
