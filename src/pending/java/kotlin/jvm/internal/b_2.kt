/*
 * Iterates an array by index. A read past the end restores the index and throws
 * NoSuchElementException, so hasNext stays consistent.
 */
package kotlin.jvm.internal

internal class b_2<T>(array: Array<T>) : Iterator<T> {

    private val a: Array<T> = array
    private var b: Int = 0

    override fun next(): T {
        try {
            return a[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean {
        return b < a.size
    }

}
