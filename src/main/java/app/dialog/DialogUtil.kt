/*
 * Builds and shows AlertDialogs for common prompts: option dialogs from a DialogBuilder2,
 * two-button confirms, item lists from a string-array resource or a List, and a full-width dialog
 * around a custom View. Each builder comes from DialogManager.createBuilder, and each dialog is
 * shown through DialogManager.showBuilder or DialogManager.showTagged. The confirm helpers funnel
 * into showOptionDialog or showConfirmDialog. The choice helpers turn the clicked index into a
 * String before handing off to showResourceItems or showListItems.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.weltatix.jike.library.widget.R
import app.logging.LogForest

object DialogUtil {

    @JvmStatic
    fun showOptionDialog(option: DialogBuilder2) {
        val context = option.context
        val b = DialogManager.createBuilder(context).setCancelable(option.cancelable)
        val v = option.view
        if (v != null) {
            b.setView(v)
        }
        val title = option.title
        if (title != null && title.isNotEmpty()) {
            b.setTitle(title)
        }
        b.setMessage(option.message)
                .setPositiveButton(option.positiveText) { _, _ ->
                    option.positiveCallback?.invoke()
                }
                .setNegativeButton(option.negativeText) { _, _ ->
                    option.negativeCallback?.invoke()
                }
        DialogManager.showBuilder(b)
    }

    @JvmStatic
    fun showConfirmByRes(context: Context, messageRes: Int, confirmStrRes: Int, callback: () -> Unit) {
        val message = context.getString(messageRes)
        val confirmBtnStr = context.getString(confirmStrRes)
        showConfirmDialog(context, message, confirmBtnStr, callback)
    }

    /** Asks whether to leave [activity] without saving; confirmed, it finishes. */
    @JvmStatic
    fun showQuitConfirm(activity: android.app.Activity) =
            showConfirmDialog(activity, activity.getString(com.weltatix.jike.R.string.custom_topic_edit_quit), activity.getString(com.weltatix.jike.R.string.custom_topic_edit_quit_confirm)) { activity.finish() }

    @JvmStatic
    fun showConfirmDialog(context: Context, message: String, confirmBtnStr: String, callback: () -> Unit) {
        DialogManager.createBuilder(context).setMessage(message)
                .setPositiveButton(confirmBtnStr) { _, _ -> callback.invoke() }
                .setNegativeButton(R.string.cancel, null)
                .let { DialogManager.showBuilder(it) }
    }

    /**
     * Confirm dialog with a title and message from resources; the callback runs on confirm.
     */
    @JvmStatic
    fun showConfirm(context: Context, titleRes: Int, messageRes: Int, callback: () -> Unit) {
        DialogBuilder2.newBuilder(context)
                .title(context.getString(titleRes))
                .message(context.getString(messageRes))
                .positiveText(context.getString(R.string.confirm))
                .negativeText(context.getString(R.string.cancel))
                .positiveCallback(callback)
                .build()
                .let { showOptionDialog(it) }
    }

    @JvmStatic
    fun showConfirmWithCancel(context: Context, message: String, confirm: String, positiveCallback: () -> Unit, negativeCallback: (() -> Unit)?) {
        DialogBuilder2.newBuilder(context)
                .message(message)
                .positiveText(confirm)
                .negativeText(context.getString(R.string.cancel))
                .positiveCallback(positiveCallback)
                .negativeCallback(negativeCallback)
                .build()
                .let { showOptionDialog(it) }
    }

    @JvmStatic
    fun showOkDialog(context: Context, message: String, positiveCallback: () -> Unit, negativeCallback: (() -> Unit)?) {
        showConfirmWithCancel(context, message, context.getString(R.string.ok), positiveCallback, negativeCallback)
    }

    /**
     * 列表dialog。需要从资源文件里面获取文字列表
     */
    @JvmStatic
    fun showArrayChoice(context: Context, arrayId: Int, title: String?, listener: ((String) -> Unit)?) =
            showResourceItems(context, arrayId, title, { _, which ->
                val str = context.resources.getStringArray(arrayId)[which]
                // The array is read again from resources on each click and indexed by which; for
                // example, which = 2 yields the third entry. A null listener means the pick only
                // dismisses the dialog.
                listener?.invoke(str)
            })

    @JvmStatic
    fun showResourceItems(context: Context, arrayRes: Int, title: String?, listener: (DialogInterface, Int) -> Unit) =
            DialogManager.createBuilder(context).apply {
                // isNullOrEmpty covers both null and empty, so in either case the list shows
                // without a title.
                if (!title.isNullOrEmpty()) {
                    setTitle(title)
                }
                // pos is the zero-based index into the array resource; the wrapper just forwards
                // both arguments.
                setItems(arrayRes) { dialog, pos ->
                    listener(dialog, pos)
                }
            }.let {
                DialogManager.showBuilder(it)
            }

    /**
     * 列表dialog。通过List<String>显示
     */
    @JvmStatic
    fun showListChoice(context: Context, items: List<String>, title: String, listener: ((String) -> Unit)?) =
            DialogUtil.showListItems(context, items, title, { _, position ->
                listener?.invoke(items[position])
            })

    /**
     * Unlike showResourceItems, this always sets the title, even an empty one. toTypedArray copies
     * the list for setItems, while showListChoice indexes the original list on click.
     */
    @JvmStatic
    fun showListItems(context: Context, items: List<String>, title: String, listener: (DialogInterface, Int) -> Unit) =
            DialogManager.createBuilder(context).apply {
                setTitle(title)
                setItems(items.toTypedArray()) { dialog, pos ->
                    listener(dialog, pos)
                }
            }.let {
                DialogManager.showBuilder(it)
            }

    @JvmStatic
    fun showViewDialog(context: Context, view: View, i: Int): Dialog? {
        val b = DialogManager.createBuilder(context).create()

        return setDialogView(b, view, i)
    }

    /**
     * 显示自定义的View
     */
    fun setDialogView(dialog: AlertDialog, view: View, paddingH: Int, paddingV: Int = 0): Dialog? {
        // setView with explicit spacing puts paddingH on the left and right and paddingV on the
        // top and bottom, in pixels; for example, paddingH = 24 gives 24px sides.
        dialog.setView(view, paddingH, paddingV, paddingH, paddingV)

        // The window changes are applied to the dialog returned by showTagged, not to the
        // argument. If that dialog or its window is null, the changes are skipped and the value is
        // returned as is.
        var shownDialog = DialogManager.showTagged(dialog)
        if (shownDialog != null) {
            val window = shownDialog.window
            if (window != null) {
                try {
                    // Full width, wrapped height, a transparent background and 0.7 dim behind. Any
                    // exception from these calls is passed to LogForest.error, and the dialog is
                    // still returned.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    window.setBackgroundDrawableResource(R.color.transparent)
                    window.setDimAmount(0.7f)
                } catch (e: Exception) {
                    LogForest.error(t = e)
                }
            }
        }
        return shownDialog
    }
}
