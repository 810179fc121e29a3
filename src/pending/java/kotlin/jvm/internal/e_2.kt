/*
 * Adds to d_2 a method b() that returns a Java Class.
 */
package kotlin.jvm.internal

import v00.d_2

public interface e_2 : d_2 {
    public fun b(): Class<*>
}
