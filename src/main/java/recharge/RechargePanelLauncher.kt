/*
 * Opens a recharge panel in a bottom sheet. The container supplies the dialog, and the factory
 * builds the panel, fills it from the model and wires its dismiss action to that dialog.
 */
package recharge

import android.content.Context
import android.view.View
import app.homepage.sheet.showBottomSheetInContainer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltatix.jike.bu.jcoin.recharge.RechargePanel

fun showRechargePanel(context: Context, model: RechargeModel) {
    val panelViewFactory: (BottomSheetDialog) -> View = { dialog ->
        with(RechargePanel(context)) {
            setupViewWithData(model)
            dismissDialogAction = DismissAction(dialog)
            // Any dismissal of the dialog, including one started by the panel's own action, runs
            // the panel's onDismissCallback.
            dialog.setOnDismissListener { onDismissCallback() }
            this
        }
    }
    context.showBottomSheetInContainer(panelViewFactory)
}
