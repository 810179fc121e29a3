/*
 * Wraps a bottom sheet dialog as a no-argument function that dismisses it when invoked.
 */
package recharge

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissAction(private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dismissDialog()
    }

    fun dismissDialog() = dialog.dismiss()
}
