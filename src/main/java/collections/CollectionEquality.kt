package collections

/**
 * 集合的元素比较，是否 contentEquals
 */
fun <T> Collection<T>.contentEquals(other: Collection<T>) =
    this.size == other.size && this.zip(other).map { (x1, x2) -> x1 == x2 }.all { it }
