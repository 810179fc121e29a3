/*
 * A fun interface, so a Kotlin lambda can serve as the destroy callback.
 */
package lifecycle

/**
 * 用于监听组件销毁回调
 */
fun interface DestroyListener {
    fun onDestroy()
}
