/*
 * A Function that also exposes its arity, meaning its number of parameters.
 */
package kotlin.jvm.internal

public interface k_2<R> : Function<R> {
    public val arity: Int
}
