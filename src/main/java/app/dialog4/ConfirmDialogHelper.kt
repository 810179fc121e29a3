/*
 * Wraps a dialog builder in a suspending call, so a coroutine can wait for a yes/no answer.
 * showConfirmDialog shows the dialog and suspends until a button, a dismiss or a cancel resumes
 * the continuation. The two public entry points only forward to it. If the waiting coroutine is
 * cancelled, the dialog is dismissed.
 */
package app.dialog4

import android.content.Context
import app.dialog.DialogManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object ConfirmDialogHelper {

    /**
     * 弹出确认对话框：点确定返回 true，点取消、关闭或取消对话框返回 false
     */
    private suspend fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        val builder = DialogManager.createBuilder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveText) { _, _ ->
                cont.resume(true)
            }
            setNegativeButton("") { _, _ ->
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
            // Dismiss also fires after a button click. The isActive check turns that later
            // callback into a no-op, so the continuation resumes only once.
            setOnDismissListener {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
            setOnCancelListener {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        }
        val dialog = builder.show()
        // This is registered after show so cancelling the coroutine closes the visible dialog. The
        // dismiss listener then finds the continuation inactive and does nothing.
        cont.invokeOnCancellation { dialog.dismiss() }
    }

    suspend fun confirm(
        context: Context
    ): Boolean {
        return showConfirmDialog(
            context = context,
            title = "",
            message = "",
            positiveText = ""
        )
    }

    suspend fun confirmWithDefaults(
        context: Context
    ): Boolean {
        return showConfirmDialog(
            context = context,
            title = "",
            message = "",
            positiveText = ""
        )
    }

}
