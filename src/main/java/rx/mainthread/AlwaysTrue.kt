/*
 * Constant predicate returning true for zero-argument and one-argument calls.
 */
package rx.mainthread

object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
    override fun invoke() = true

    override fun invoke(ignored: Any) = true


}
