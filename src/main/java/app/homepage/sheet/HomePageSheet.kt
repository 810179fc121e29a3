/*
 * Opens the home-page bottom sheet. The caller fills a BottomMenuBuilder, and a HomePagePanel then
 * renders those menus inside the rounded container.
 */
package app.homepage.sheet

import android.content.Context
import app.util.ContextUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltatix.jike.library.widget.sheet.HomePagePanel

fun showHomePageSheet(context: Context, block: (menusBuilder: BottomMenuBuilder, dialog: BottomSheetDialog) -> Unit) {
    val act = ContextUtils.getAppCompatActivity(context)

    context.showBottomSheetInContainer {
        // The builder gets the activity resolved from context, so its icon drawables are loaded
        // through that activity.
        val menusBuilder = BottomMenuBuilder(act)
        block(menusBuilder, it)

        val panel = HomePagePanel(context)
        panel.showMenu(menusBuilder.getMenus()) { it.dismiss() }
        return@showBottomSheetInContainer panel
    }
}
