/*
 * Shows two dialogs. The copy dialog puts the given content on the clipboard only when its
 * positive button is pressed. The report dialog lets the user pick a category from a resource
 * array and sends it, together with the extra parameters, to the report API for the given target
 * id and type.
 */
package ui2

import android.content.Context
import app.api.ResourceApi
import app.dialog.DialogBuilder2
import app.dialog.DialogUtil
import app.util.ClipboardHelper

object DialogHelper {

    //复制对话框
    @JvmStatic
    fun showCopyDialog(context: Context, content: String) {
        val builder = DialogBuilder2
            .newBuilder(context)
            .title("复制文字")
            .message(context.getString(app.R.string.confirm_copy_text))
            .positiveText(context.getString(app.R.string.app_ok))
            .positiveCallback {
                ClipboardHelper.copy(context, content)
            }
            .build()
        DialogUtil.showOptionDialog(builder)
    }

    //举报相关的对话框
    @JvmStatic
    fun showReportDialog(
        context: Context,
        targetId: String,
        targetType: String,
        extraParams: Map<String, Any>
    ) {
        DialogUtil.showArrayChoice(context, app.R.array.report_categories, "") { category ->
            val data = mutableMapOf<String, Any>("category" to category)
            // Extra parameters are added after the category, so a "category" key in extraParams
            // overwrites the picked category.
            data.putAll(extraParams)
            // Subscribed with empty handlers, so neither success nor failure is shown to the user.
            ResourceApi.addReport(targetId, targetType, data)
                .subscribe({ }, { })
        }
    }
}
