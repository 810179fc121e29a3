/*
 * Sealed base of the dialog strategies, holding title, content, button texts and optional confirm
 * and cancel callbacks.
 */
package app.dialog5

sealed class DialogStrategy(val title: String?, val content: String?) {
    // 确认文字
    var confirmText = "同意并发送"
    // 取消文字
    val cancelText = "取消"
    // 确认回调
    var confirmAction: (() -> Unit)? = null
    // 取消回调
    var cancelAction: (() -> Unit)? = null
}
