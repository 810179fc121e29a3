/*
 * Builds a menu from a DSL block and shows it in a bottom sheet holding a DesignMenuPanel, whose
 * completion callback dismisses the sheet.
 */
package app.menu

import android.content.Context
import android.view.KeyEvent
import android.view.View
import com.weltatix.jike.library.widget.menu.DesignMenuPanel
import app.homepage.sheet.showBottomSheetInContainer

fun showDesignMenu(context: Context, block: MenuBuilder.() -> Unit) {
    val menu = MenuBuilder(context).apply(block).build()
    context.showBottomSheetInContainer { dialog ->
        DesignMenuPanel(context).apply {
            show(menu) { dialog.dismiss() }
            // On back key release the panel decides whether it consumes the key.
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    goBack()
                } else {
                    // Back key down and every other key return false, which leaves them to the
                    // dialog's default handling.
                    false
                }
            }
        }
    }
}

/**
 * Convenience overload that builds the menu against this view's context.
 */
fun View.showDesignMenu(block: MenuBuilder.() -> Unit) {
    showDesignMenu(context, block)
}
