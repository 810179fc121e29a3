/*
 * Lazily supplies the fixed message logged when a share fails.
 */
package app.share8

object ShareFailureLog : () -> String {
    override fun invoke(): String = "share failure"
}
