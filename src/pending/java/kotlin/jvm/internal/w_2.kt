/*
 * Wraps a Java Class together with a module name. Equality and hashing use only the wrapped class,
 * so instances that differ only by module name compare equal.
 */
package kotlin.jvm.internal

public class w_2(
    jClass: Class<*>,
    moduleName: String
) : e_2 {
    private val a: Class<*> = jClass
    private val b: String = moduleName

    override fun b(): Class<*> = a

    override fun equals(other: Any?) = other is w_2 && b() == other.b()

    override fun hashCode() = b().hashCode()

    override fun toString() = "${b()} (Kotlin reflection is not available)"
}
