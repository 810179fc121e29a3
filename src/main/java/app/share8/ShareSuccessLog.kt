/*
 * Lazily supplies the fixed message logged after a share is handled.
 */
package app.share8

object ShareSuccessLog : () -> String {
    override fun invoke(): String = "share success"
}
