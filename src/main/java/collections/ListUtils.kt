/*
 * Extension helpers that change a list in place: add only when absent, move one element by
 * removing and reinserting it, and replace all contents.
 */
package collections

fun <T> MutableList<T>.addIfAbsent(element: T): MutableList<T> {
    if (!contains(element)) {
        add(element)
    }
    return this
}

/**
 * 修改 [fromIndex] 至 [toIndex] 的元素顺序
 */
fun <T> MutableList<T>.move(fromIndex: Int, toIndex: Int) {
    add(toIndex, removeAt(fromIndex))
}

fun <T> MutableList<T>.replace(list: List<T>) {
    if (list != this) {
        clear()
        addAll(list)
    }
}
