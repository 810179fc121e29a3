/*
 * Shows a confirm dialog with a fixed message. Confirming finishes the given activity, and
 * cancelling only closes the dialog.
 */
package ui.gesture

import android.app.Activity
import android.content.DialogInterface
import app.dialog.DialogManager
import com.weltatix.jike.R

/**
 * Leave confirmation dialog
 */
object LeaveConfirmDialog {

    fun show(activity: Activity) {
        val builder = DialogManager.createBuilder(activity)
            .setMessage("离开此页后，已编辑内容将不会保存，是否确认离开？")
            .setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { _, _ ->
                activity.finish()
            })
            .setNegativeButton(R.string.cancel, null)
        // The built dialog is displayed through DialogManager rather than shown directly.
        DialogManager.showBuilder(builder)
    }

}
