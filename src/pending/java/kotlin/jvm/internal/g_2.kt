/*
 * Copies a collection into an object array. Function a returns a new array, or a shared empty
 * array for empty input. Function b fills the caller's array when it is large enough, and
 * otherwise creates a new array with the same component type. Both functions treat size only as a
 * starting capacity: they grow by half when the iterator yields more elements and trim when it
 * yields fewer.
 */
@file:JvmName("g_2")

package kotlin.jvm.internal

import java.lang.reflect.Array as ReflectArray

private val a: Array<Any?> = emptyArray()

internal fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size

    if (size == 0) return a
    val it = collection.iterator()
    if (!it.hasNext()) return a

    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if there are more elements
            if (!it.hasNext()) return result
            // grow array
            val newSize = (i * 3 + 1) ushr 1 // grow by factor 1.5
            // For example, i = 10 gives newSize 15. If the arithmetic wraps so that newSize is not
            // above i, the capacity jumps to Int.MAX_VALUE - 2, or OutOfMemoryError is thrown once
            // i has reached that limit.
            result = result.copyOf(if (newSize > i) newSize else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            if (!it.hasNext()) {
                return result.copyOf(i)
            }
        }
    }
}

internal fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Empty input sets the first slot of the caller's array to null and returns that same
        // array.
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }

    // A new array keeps the caller's component type, so a String[] argument yields a String[]
    // result.
    var result = if (size <= array.size) array else ReflectArray.newInstance(
        array.javaClass.componentType, size
    ) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if there are more elements
            if (!it.hasNext()) {
                return result
            }
            // grow array
            val newSize = (i * 3 + 1) ushr 1 // grow by factor 1.5
            result = result.copyOf(if (newSize > i) newSize else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            if (!it.hasNext()) {
                if (result !== array) return result.copyOf(i)
                // When the caller's array is larger than needed, the slot after the last element
                // is set to null and the remaining slots are left as they were.
                result[i] = null // null-terminate
                return result
            }
        }
    }
}
