/*
 * Opens a bottom sheet holding a GiftConfirmPanel filled from the model, and the panel's dismiss
 * action closes that same dialog.
 */
package app.gift2

import android.content.Context
import app.homepage.sheet.showBottomSheetInContainer
import com.weltatix.jike.bu.jcoin.gift.GiftConfirmPanel

fun showConfirmPanel(context: Context, model: GiftModel) {
    context.showBottomSheetInContainer { dialog ->
        val panel = GiftConfirmPanel(context)
        panel.setupViewWithData(model)
        panel.dismissDialogAction = {
            dialog.dismiss()
        }
        panel
    }
}
